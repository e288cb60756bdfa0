/*
 * Sets MainActivityfile as the fragment's active name and queues the other six names in the
 * fragment's disableNames. It then passes both to setAppIcon and closes the picker dialog it was
 * built with.
 */
package app.applock.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

public final class IconFileClickListener implements View.OnClickListener {
    public final Fragment_ApplockSetting fragment;
    public final Dialog dialog;

    public IconFileClickListener(Fragment_ApplockSetting fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment_ApplockSetting fragment = this.fragment;
        Dialog dialog = this.dialog;
        // ActiveName is stored on the fragment, so it still holds this choice after the click
        // ends.
        fragment.ActiveName = "com.daltenia.hide.photo.videolock.MainActivityfile";

        // disableNames belongs to the fragment; setAppIcon clears it after use.
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivityMessage");
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivitySettings");
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivityMain");
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivityCamera");
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivitycal");
        fragment.disableNames.add("com.daltenia.hide.photo.videolock.MainActivityclock");

        // The dialog closes only after setAppIcon returns, so an exception there leaves the picker
        // open.
        fragment.setAppIcon(fragment.ActiveName, fragment.disableNames);
        dialog.dismiss();
    }
}
