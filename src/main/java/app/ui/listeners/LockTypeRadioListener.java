/*
 * Writes the checked lock-type radio button into the activity's mSel, which the confirm step then
 * reads to save the chosen lock type.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;

public final class LockTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity_Security activity;

    public LockTypeRadioListener(Activity_Security activity) {
        this.activity = activity;
    }

    /**
     * Any checked id other than R.id.pattern counts as the PIN choice.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // 0 selects the pattern lock, 1 the PIN lock.
        this.activity.mSel = i == R.id.pattern ? 0 : 1;
    }
}
