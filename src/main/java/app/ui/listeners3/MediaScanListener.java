/*
 * Shared no-op scan callback. Its INSTANCE can be passed to MediaScannerConnection.scanFile when
 * nothing needs to happen after a scan finishes.
 */
package app.ui.listeners3;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    public MediaScanListener() {
    }
}
