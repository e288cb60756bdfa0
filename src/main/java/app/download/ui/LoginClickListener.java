/*
 * On click, starts Instagram_Login_Activity from the fragment's context with request code 100, so
 * the result is delivered to that DownloadFragment's onActivityResult under the same code.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Instagram_Login_Activity;

public final class LoginClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        DownloadFragment frag = this.fragment;
        Intent intent = new Intent(frag.context, Instagram_Login_Activity.class);
        frag.startActivityForResult(intent, 100);
    }

    public LoginClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
