/*
 * Passes a tap on the five key straight to the calculator activity's onClickListener5, which does
 * all the work for that key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorFiveClickListener implements View.OnClickListener {
    public final Activity_Calculator calculator;

    @Override
    public final void onClick(View view) {
        calculator.onClickListener5();
    }

    public CalculatorFiveClickListener(Activity_Calculator calculator) {
        this.calculator = calculator;
    }
}
