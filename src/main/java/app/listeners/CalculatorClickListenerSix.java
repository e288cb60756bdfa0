/*
 * Forwards a view click to the calculator activity's onClickListener6 handler, keeping no state
 * beyond the activity given at construction.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorClickListenerSix implements View.OnClickListener {
    public final Activity_Calculator activity;

    public CalculatorClickListenerSix(Activity_Calculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickListener6();
    }
}
