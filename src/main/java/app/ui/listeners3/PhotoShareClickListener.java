/*
 * Shares the file at a fixed adapter position through a chooser. It builds a content URI with
 * FileProvider using the authority "<package name>.provider", looks up the MIME type from the path
 * with DownloaderUtils.getMimeType, and sends an ACTION_SEND intent that carries the URI as its
 * stream.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;

import java.io.File;

public final  class PhotoShareClickListener implements android.view.View.OnClickListener {

  public final PhotoCreation_Activity.PhotoAdapter adapter;

  public final int position;

  public  PhotoShareClickListener(PhotoCreation_Activity.PhotoAdapter adapter2, int position2) {
     this.adapter = adapter2;
     this.position = position2;
  }

  @Override
  public final void onClick(View view) {
  PhotoCreation_Activity.PhotoAdapter adapter = this.adapter;
  int position = this.position;
  // This call sits outside the try, so an exception from getUriForFile, such as for a path outside
  // the provider's configured roots, is not caught here.
  Uri fileUri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", new File(adapter.paths.get(position)));

  try {
      String mimeType = DownloaderUtils.getMimeType(adapter.paths.get(position));
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType(mimeType);
      intent.putExtra("android.intent.extra.STREAM", fileUri);
      adapter.activity.startActivity(Intent.createChooser(intent, "Share via"));
   } catch (Exception e) {
      e.printStackTrace();
   }
  }
}
