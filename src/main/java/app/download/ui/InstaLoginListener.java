/*
 * Closes the fragment's login sheet and opens the login activity for a result with request code
 * 100. requireActivity throws if the fragment is not attached.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Instagram_Login_Activity;

public final class InstaLoginListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public InstaLoginListener(DownloadFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment f = this.fragment;
        f.loginSheet.dismiss();
        f.startActivityForResult(new Intent(f.requireActivity(), Instagram_Login_Activity.class), 100);
    }
}
