package app.ui.listeners.misc;

import android.view.View;

import androidx.biometric.BiometricPrompt;

/**
 * The fingerprint button of the app-lock screen: asks for a fingerprint with the given prompt.
 */
public final class BiometricClickListener implements View.OnClickListener {
    public final BiometricPrompt prompt;
    public final BiometricPrompt.PromptInfo promptInfo;

    public BiometricClickListener(BiometricPrompt prompt, BiometricPrompt.PromptInfo promptInfo) {
        this.prompt = prompt;
        this.promptInfo = promptInfo;
    }

    @Override
    public final void onClick(View view) {
        this.prompt.authenticate(this.promptInfo);
    }
}
