package app.download.ui;

/**
 * Holds the DownloadFragment that a story tray tap loads the reel into, and adds no behaviour.
 */
public final class ViewHolderRef {
    public final DownloadFragment fragment;

    public ViewHolderRef(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
