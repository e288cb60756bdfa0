/*
 * Adds the char_2 key's text to the running entry mSum and shows it in mEtResult. It resets first
 * when the last press was '='.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorTwoClickListener implements View.OnClickListener {
    public final Activity_Calculator calculator;

    @Override
    public final void onClick(View view) {
        Activity_Calculator calculator = this.calculator;
        if (calculator.mPress == '=') {
            calculator.onClickListenerReset();
        }
        // Reached only when mPress is still '=' after onClickListenerReset; then the equal action
        // runs before the digit is appended.
        if (calculator.mPress == '=') {
            calculator.onClickListenerEqual();
        }
        calculator.mSum += ((TextView) calculator.findViewById(R.id.char_2)).getText();
        calculator.mEtResult.setText(calculator.mSum);
    }

    public CalculatorTwoClickListener(Activity_Calculator calculator) {
        this.calculator = calculator;
    }
}
