/*
 * Forwards a tap to Activity_Calculator.onClickListenerReset, so the clearing logic stays in the
 * activity and this listener only holds its reference.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorResetListener implements View.OnClickListener {
    public final Activity_Calculator calculator;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        calculator.onClickListenerReset();
    }
    public CalculatorResetListener(Activity_Calculator activity) {
        this.calculator = activity;
    }
}
