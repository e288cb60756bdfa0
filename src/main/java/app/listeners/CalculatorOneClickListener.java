/*
 * Appends the text of the char_1 button to the calculator's running input mSum and shows the
 * result in the result field.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorOneClickListener implements View.OnClickListener {

    public final Activity_Calculator activity;

    @Override
    public final void onClick(View v) {
        Activity_Calculator activity = this.activity;
        // A digit typed right after '=' first goes through onClickListenerReset, so the append
        // below works on whatever state the reset leaves.
        if (activity.mPress == '=') {
            activity.onClickListenerReset();
        }
        activity.mSum = activity.mSum + ((TextView) activity.findViewById(R.id.char_1)).getText();
        activity.mEtResult.setText(activity.mSum);
    }

    public CalculatorOneClickListener(Activity_Calculator activity) {
        this.activity = activity;
    }
}
