/*
 * Forwards a tap to Activity_Calculator.onClickListenerEqual, so the evaluation logic stays in the
 * activity and this listener only holds its reference.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorEqualClickListener implements View.OnClickListener {
    public final Activity_Calculator calculator;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        calculator.onClickListenerEqual();
    }
    public CalculatorEqualClickListener(Activity_Calculator activity) {
        this.calculator = activity;
    }
}
