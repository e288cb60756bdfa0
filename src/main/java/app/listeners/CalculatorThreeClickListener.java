/*
 * Appends the char_3 key's label to the calculator's running input string mSum and shows the
 * result in mEtResult. If the last press was '=', onClickListenerReset runs first, so the digit
 * joins whatever state the reset leaves. The appended text is read from the key view itself, so
 * changing that label changes what gets appended.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class CalculatorThreeClickListener implements View.OnClickListener {
    public final Activity_Calculator activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Calculator activity = this.activity;
        if (activity.mPress == '=') {
            activity.onClickListenerReset();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(activity.mSum);
        sb.append((Object) ((TextView) activity.findViewById(R.id.char_3)).getText());
        String sum = sb.toString();
        activity.mSum = sum;
        activity.mEtResult.setText(sum);
    }
    public CalculatorThreeClickListener(Activity_Calculator activity) {
        this.activity = activity;
    }
}
