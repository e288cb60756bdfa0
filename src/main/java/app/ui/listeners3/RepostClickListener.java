package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

import java.io.File;

/**
 * Reposts the image currently shown: sends it straight to the Instagram app, as ShareStatusListener
 * does for WhatsApp. A missing app or a file outside the provider's paths is only logged.
 */
public final class RepostClickListener implements View.OnClickListener {
    public final ViewImage_Activity activity;

    public RepostClickListener(ViewImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(DownloaderUtils.getMimeType(activity.imagePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imagePath)));
            intent.setPackage("com.instagram.android");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
