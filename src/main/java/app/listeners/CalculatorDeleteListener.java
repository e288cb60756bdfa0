/*
 * Click handler that passes any tap on its view to the calculator screen's delete routine, using
 * the activity given at construction.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorDeleteListener implements View.OnClickListener {
    public final Activity_Calculator calculator;

    @Override
    public final void onClick(View view) {
        calculator.onClickListener_del();
    }

    public CalculatorDeleteListener(Activity_Calculator calculator) {
        this.calculator = calculator;
    }
}
