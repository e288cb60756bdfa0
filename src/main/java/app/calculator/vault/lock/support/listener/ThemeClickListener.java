/*
 * Builds a flower-wheel colour picker dialog on each click. On "ok" the chosen colour is saved
 * under "isCheckedColorvalue" through the activity's colorEditor and kept in the static
 * Activity_Calculator.themeColor. It is then painted onto six operator keys and the theme key's
 * background. Cancel has an empty handler, so nothing changes until "ok" is pressed.
 */
package app.calculator.vault.lock.support.listener;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/** The calculator's colour key: the picked colour is kept and given to the operator keys. */
public final class ThemeClickListener implements View.OnClickListener {
    public final Activity_Calculator activity;

    public ThemeClickListener(Activity_Calculator activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder.with(activity)
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    // apply() writes in the background, so the colour is stored for later launches
                    // without blocking the dialog callback.
                    activity.colorEditor.putInt("isCheckedColorvalue", selectedColor).apply();
                    Activity_Calculator.themeColor = selectedColor;
                    activity.reset.setColor(selectedColor);
                    activity.divide.setColor(selectedColor);
                    activity.equal.setColor(selectedColor);
                    activity.minus.setColor(selectedColor);
                    activity.multiplyButton.setColor(selectedColor);
                    activity.plusButton.setColor(selectedColor);
                    // The theme key takes the colour as its background rather than through
                    // setColor like the operator keys.
                    activity.theme.setBackgroundColor(selectedColor);
                })
                .setNegativeButton("cancel", (dialog, which) -> {
                })
                .build()
                .show();
    }
}
