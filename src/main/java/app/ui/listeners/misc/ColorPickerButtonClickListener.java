/*
 * Builds and shows a new colour dialog on each tap; picking in the wheel changes nothing until the
 * positive button, and cancel leaves the stored and shown colours as they were.
 */
package app.ui.listeners.misc;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_PatternLockToSystemApps;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * The colour button of the locked-app screen: a colour picker whose "ok" stores the colour as
 * "Color" and paints the background with it.
 */
public final class ColorPickerButtonClickListener implements View.OnClickListener {
    public final Activity_PatternLockToSystemApps activity;

    public ColorPickerButtonClickListener(Activity_PatternLockToSystemApps activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialogBuilder
                .with(this.activity)
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(selectedColor -> {
                })
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    // The int goes through the activity's shared editor and apply() writes it in
                    // the background, so the colour outlasts this screen; the background is
                    // painted directly because nothing here rereads the preference.
                    this.activity.mEditor.putInt("Color", selectedColor);
                    this.activity.mEditor.apply();
                    this.activity.mLL.setBackgroundColor(selectedColor);
                })
                .setNegativeButton("cancel", (dialog, which) -> {
                })
                .build()
                .show();
    }
}
