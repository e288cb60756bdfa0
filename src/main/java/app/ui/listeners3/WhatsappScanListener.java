/*
 * Empty media-scanner completion callback; its single shared instance can be given to scanFile
 * wherever the result is not needed.
 */
package app.ui.listeners3;

import android.net.Uri;

public final  class WhatsappScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
  public static final WhatsappScanListener instance = new WhatsappScanListener();
  @Override
  public final void onScanCompleted(String path, Uri uri) {
  }


}
