/*
 * Copies the DownloadFragment's caption to the system clipboard on click and confirms with a short
 * toast.
 */
package app.download.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class CopyTextClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public CopyTextClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment owner = this.fragment;
        // The clipboard service is looked up by name through the fragment's activity.
        ClipboardManager clipboard = (ClipboardManager) owner.getActivity().getSystemService("clipboard");

        // The caption becomes the primary plain-text clip under the fixed label "label", replacing
        // any earlier clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", owner.caption));
        Toast.makeText(owner.context, "Text copied!", Toast.LENGTH_SHORT).show();
    }
}
