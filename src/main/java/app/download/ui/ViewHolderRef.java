package app.download.ui;

/**
 * Holds one DownloadFragment.ViewHolder reference and adds no behaviour.
 */
public final class ViewHolderRef {
    public final DownloadFragment.ViewHolder holder;

    public ViewHolderRef(DownloadFragment.ViewHolder holder) {
        this.holder = holder;
    }
}
