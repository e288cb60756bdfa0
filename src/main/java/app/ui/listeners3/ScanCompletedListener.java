/*
 * Empty media-scanner completion callback; its shared instance lets scanFile callers such as
 * PhotoDeleteListener pass a listener that ignores the result.
 */
package app.ui.listeners3;

import android.net.Uri;

public final  class ScanCompletedListener implements android.media.MediaScannerConnection.OnScanCompletedListener {

  public static final ScanCompletedListener instance = new ScanCompletedListener();

  @Override
  public final void onScanCompleted(String path, Uri uri) {
  }
}
