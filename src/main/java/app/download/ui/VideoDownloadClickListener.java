/*
 * On click, takes the extension from the host fragment's url and looks up its MIME type; the url
 * is passed to the host's onValue callback only when that type contains "video". For example
 * ".../clip.mp4" maps to video/mp4 and is forwarded, while an image or an unknown extension does
 * nothing.
 */
package app.download.ui;

import android.view.View;
import android.webkit.MimeTypeMap;

public final class VideoDownloadClickListener implements View.OnClickListener {
    public final ImagePreviewFragment host;

    @Override
    public final void onClick(View view) {
        ImagePreviewFragment hostFrag = this.host;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(hostFrag.url);
        String mimeType = fileExtension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) : null;
        if (mimeType != null && mimeType.contains("video")) {
            hostFrag.host.onValue(hostFrag.url);
        }
    }

    public VideoDownloadClickListener(ImagePreviewFragment host) {
        this.host = host;
    }
}
