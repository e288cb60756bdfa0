/*
 * Receives the position of a clicked list item.
 */
package com.daltenia.hide.photo.videolock.applock;

public interface RecyclerListener {
    void onRecyclerItemClick(int position);
}
