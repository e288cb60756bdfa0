/*
 * Queues the DownloadFragment's profile picture URL as a "photo" download, then starts the
 * fragment's inner SingleDownloadTask and closes the info dialog.
 */
package app.download.ui;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.model.Download_Model;

public final class SavePhotoClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public SavePhotoClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment owner = this.fragment;
        Download_Model model = new Download_Model();
        model.setPath(owner.profilePicUrl);
        model.setType("photo");
        // The file name comes from the fragment's photoFileName for the same URL.
        model.setName(owner.photoFileName(owner.profilePicUrl));
        // The model is queued before the task is started.
        owner.downloadQueue.add(model);
        (owner.new SingleDownloadTask()).execute(new String[0]);
        owner.infoDialog.dismiss();
    }
}
