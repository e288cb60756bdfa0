/*
 * Shared scan-completion callback that ignores the result, for callers that need a listener but no
 * follow-up.
 */
package app.status.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoopScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoopScanListener INSTANCE = new NoopScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
