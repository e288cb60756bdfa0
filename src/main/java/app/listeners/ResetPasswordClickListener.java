/*
 * Drives the two-stage reset screen with one button. While the new-password panel mLLPwd is
 * hidden, a click checks the security answer; once it is visible, a click validates and saves the
 * new password. The answer, preferences, editor and isSetup flag are fixed at construction. The
 * wrong-answer count lives on the activity, so it accumulates across clicks.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_Reset;
import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final Activity_Reset activity;
    public final String answer;
    public final SharedPreferences preferences;
    public final boolean isSetup;
    public final SharedPreferences.Editor editor;

    public ResetPasswordClickListener(Activity_Reset activity, String answer, SharedPreferences preferences, boolean isSetup, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.answer = answer;
        this.preferences = preferences;
        this.isSetup = isSetup;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        // All three fields are read on every click, though each stage uses only its own.
        String newPass = ((EditText) activity.findViewById(R.id.new_pwd)).getText().toString();
        String confirmPass = ((EditText) activity.findViewById(R.id.repeat_pwd)).getText().toString();
        String inputAnswer = ((EditText) activity.findViewById(R.id.etanswer)).getText().toString();
        if (activity.mLLPwd.getVisibility() != View.VISIBLE) {
            // Blank or all-space answers are rejected here, but the comparison below uses the
            // untrimmed text. So " blue" fails against "blue", while "Blue" passes because case is
            // ignored.
            if (inputAnswer.trim().length() < 1) {
                activity.showToast("Please enter the answer first");
            } else if (!inputAnswer.equalsIgnoreCase(answer)) {
                activity.mWrongCount = activity.mWrongCount + 1;
                activity.showToast("Incorrect answer");
                // The email panel appears from the third wrong answer onward, only outside setup,
                // and only if the stored regEmail is longer than 3 characters; "a@b" would not
                // qualify.
                if (activity.mWrongCount >= 3 && preferences.getString("regEmail", "").length() > 3 && !isSetup) {
                    activity.mLLMail.setVisibility(View.VISIBLE);
                    activity.mLLMail.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                }
            } else if (!isSetup) {
                activity.mLLPwd.setVisibility(View.VISIBLE);
                activity.mLLPwd.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                activity.mLLMail.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), Activity_SetPassword.class);
                activity.startActivity(intent);
            }
        } else if (newPass.length() < 1) {
            activity.showToast("Please enter new password");
        } else if (confirmPass.length() < 1) {
            activity.showToast("Please enter password again");
        } else if (!confirmPass.equals(newPass)) {
            activity.showToast("Both passwords did not match.");
        } else {
            // Stores the new password under mpass through the injected editor; apply writes it in
            // the background.
            editor.putString("mpass", newPass);
            editor.apply();
            Toast.makeText(activity.getApplicationContext(), "Password has been reset.", Toast.LENGTH_LONG).show();
            // Relaunches the calculator in a new task, then finishes this screen.
            Intent intent = new Intent(activity, Activity_Calculator.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
