/*
 * Forwards a click on the bound view to the picker activity's onBackPressed. The view then acts
 * just like the system back key, and the picker's own back handling decides what happens.
 */
package app.filepicker.ui;

import android.view.View;

import com.daltenia.hide.photo.videolock.materialfilepicker.ui.Activity_FilePickerStart;

public final class BackPressClickListener implements View.OnClickListener {
    public final Activity_FilePickerStart picker;

    public BackPressClickListener(Activity_FilePickerStart activity_FilePickerStart) {
        this.picker = activity_FilePickerStart;
    }

    @Override
    public final void onClick(View view) {
        this.picker.onBackPressed();
    }
}
