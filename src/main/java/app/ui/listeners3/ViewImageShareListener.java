/*
 * Shares activity.imagePath through an ACTION_SEND chooser. It takes the MIME type from
 * DownloaderUtils.getMimeType and the stream from a FileProvider URI with the authority "<package
 * name>.provider", the same steps PhotoShareClickListener uses for adapter items.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

import java.io.File;

public final class  ViewImageShareListener implements android.view.View.OnClickListener {
  public final ViewImage_Activity activity;

    public  ViewImageShareListener(ViewImage_Activity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
      // Unlike PhotoShareClickListener, the URI is built inside the try, so a FileProvider error
      // is also caught and printed.
      try {
        String mimeType = DownloaderUtils.getMimeType(activity.imagePath);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeType);
        File file = new File(activity.imagePath);
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    } catch (Exception e) {
        e.printStackTrace();
 }
 }


}
