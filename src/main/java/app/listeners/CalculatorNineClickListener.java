/*
 * Hands a tap on the nine key to onClickListener9 of the calculator activity it was built with; it
 * keeps no state.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorNineClickListener implements View.OnClickListener {
    public final Activity_Calculator calculator;

    @Override
    public final void onClick(View view) {
        calculator.onClickListener9();
    }

    public CalculatorNineClickListener(Activity_Calculator calculator) {
        this.calculator = calculator;
    }
}
