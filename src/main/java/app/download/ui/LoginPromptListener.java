/*
 * On a click, opens an alert dialog from the fragment's activity that explains why an Instagram
 * login is needed. Its Ok button uses NoOpDialogListener. The fragment's loginSheet is then
 * dismissed.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;

import java.util.Objects;

public final class LoginPromptListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public LoginPromptListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // click must come while it is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle("Why do you need to login?").setMessage("👉 According to instagram's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n   👉Posts, stories, highlights, IGTV, reels, collections are downloadable after logging in.\n    👉 The website you will login is the Instagram official website. We won't get your information in any way\n    👉 After logging in, Instagram will probably send you an email. And we will save cookies locally to work properly.").setIcon(fragment.getResources().getDrawable(R.drawable.img_message)).setPositiveButton("Ok", NoOpDialogListener.instance).show();
        // The sheet closes right after show(), so the alert stays up while the sheet beneath it
        // goes away.
        fragment.loginSheet.dismiss();
    }
}
