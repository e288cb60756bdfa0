package app.ui.listeners.misc;

import android.view.View;

import androidx.biometric.BiometricPrompt;

/**
 * The fingerprint button of the locked-app screen: asks for a fingerprint to unlock the app.
 */
public final class BiometricAuthClickListener implements View.OnClickListener {
    public final BiometricPrompt prompt;

    public BiometricAuthClickListener(BiometricPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(View view) {
        this.prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Unlock")
                .setSubtitle("Unlock App!")
                .setDescription("Place your finger on the device home button to verify your identity")
                .setNegativeButtonText("CANCEL")
                .build());
    }
}
