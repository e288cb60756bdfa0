/*
 * Saves the security question, answer and pending password from the set-password screen, then
 * returns that password to the caller as the "pass" extra with RESULT_OK. Each failed check shows
 * a toast and keeps the screen open.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class SecurityQuestionSaveListener implements View.OnClickListener {
    public final Activity_SetPassword activity;

    public SecurityQuestionSaveListener(Activity_SetPassword activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        // The answer is trimmed, so an all-space answer counts as empty and a valid one is stored
        // without surrounding spaces.
        String answer = ((EditText) activity.findViewById(R.id.etanswer)).getText().toString().trim();
        if (TextUtils.isEmpty(activity.mObj)) {
            activity.showToast("Please enter question");
        } else if (activity.mObj.equals("Select your security question")) {
            activity.showToast("Please select question");
        } else if (!TextUtils.isEmpty(answer)) {
            // Question, answer and password go into one editor batch and a single apply, so they
            // are committed together.
            activity.editor.putString("seq_question", activity.mObj);
            activity.editor.putString("seq_answer", answer);
            activity.editor.putString("mpass", activity.newPass);
            activity.editor.apply();
            Intent intent = new Intent();
            intent.putExtra("pass", activity.newPass);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showToast("Please enter answer");
        }
    }
}
