/*
 * FileTransferCallback implementation that only keeps a reference to a TrashActivity and declares
 * no methods of its own.
 */
package app.listeners;

import app.storage.callbacks.FileTransferCallback;

import com.daltenia.hide.photo.videolock.activity.TrashActivity;

public final class TrashActivityListener implements FileTransferCallback {
  public final TrashActivity trashActivity;

  public TrashActivityListener(TrashActivity trashActivity) {
    this.trashActivity = trashActivity;
  }
}
