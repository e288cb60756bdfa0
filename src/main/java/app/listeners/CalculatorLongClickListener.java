/*
 * Routes a long press to the calculator activity's onClickListener_del handler.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorLongClickListener implements View.OnLongClickListener {
    public final Activity_Calculator activity;

    public CalculatorLongClickListener(Activity_Calculator activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.onClickListener_del();
        // Returning false leaves the long press unconsumed, so the view still delivers a normal
        // click when the finger lifts.
        return false;
    }
}
