/*
 * Forwards a view click to the calculator activity's onClickListener7 handler, keeping no state
 * beyond the activity given at construction.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorClickListenerSeven implements View.OnClickListener {
    public final Activity_Calculator activity;

    public CalculatorClickListenerSeven(Activity_Calculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickListener7();
    }
}
