/*
 * Decides what the private-media button does from the IsInstaLogin preference. When that flag is
 * set, it asks for confirmation, with the positive button handled by LogoutClickListener and the
 * negative one by the shared DialogCancelListener. Otherwise it opens the login activity for a
 * result.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Instagram_Login_Activity;

import app.AppPreferences;

public final class InstaDownloadListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public InstaDownloadListener(DownloadFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment f = this.fragment;
        if (Boolean.valueOf(AppPreferences.getInstance(f.context).prefs.getBoolean("IsInstaLogin", false)).booleanValue()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(f.context);
            builder.setPositiveButton(f.getResources().getString(R.string.yes), new LogoutClickListener(f));
            builder.setNegativeButton(f.getResources().getString(R.string.cancel), DialogCancelListener.instance);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(f.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            // The dialog is shown only while the activity is not finishing, and any failure is
            // printed.
            try {
                if (!f.getActivity().isFinishing()) {
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Request code 100 is the same one InstaLoginListener uses.
            f.startActivityForResult(new Intent(f.context, Instagram_Login_Activity.class), 100);
        }
    }
}
