package com.daltenia.hide.photo.videolock.daltenia.Adapter;

/**
 * Receives the selection count that the image and video grid adapters report after select-all or
 * clear-selection.
 */
public interface ListenerGalleryItemSelect {
    void onItemSelected(int i);
}
