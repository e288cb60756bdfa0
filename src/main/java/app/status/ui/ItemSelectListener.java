/*
 * Click handler for one adapter row that forwards its position to the adapter's listener through
 * onIndexChanged.
 */
package app.status.ui;

import android.view.View;

public final class ItemSelectListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        InstaDownloadAdapter adapter = this.adapter;
        int i = this.position;
        // The position was fixed at construction, so it is checked against the current count
        // before it is reported.
        if (adapter.paths.size() > 0 && i < adapter.getItemCount()) {
            adapter.listener.onIndexChanged(i);
        }
    }

    public ItemSelectListener(InstaDownloadAdapter downloaderAdapter, int i) {
        this.adapter = downloaderAdapter;
        this.position = i;
    }
}
