/*
 * Forwards a tap on the calculator's eight key to onClickListener8 on the activity given to the
 * constructor, which does all the digit handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorEightClickListener implements View.OnClickListener {
    public final Activity_Calculator calculator;

    @Override
    public final void onClick(View view) {
        calculator.onClickListener8();
    }

    public CalculatorEightClickListener(Activity_Calculator calculator) {
        this.calculator = calculator;
    }
}
