/*
 * Starts one fingerprint authentication through the given manager and forwards the outcome to the
 * callback passed to start. A match calls onSuccess and a rejected finger calls onVibrate. Errors
 * and help messages are not overridden, so they fall to the base class's empty handlers.
 */
package app.calculator.vault.lock.support.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/** Listens for a fingerprint and tells the calculator when it matched. */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    public FingerprintCallback callback;
    public CancellationSignal cancellationSignal;

    public interface FingerprintCallback {
        void onSuccess();

        void onVibrate();
    }

    public void start(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, FingerprintCallback callback) {
        this.callback = callback;
        // Created only on the first start; later calls reuse the same signal.
        if (this.cancellationSignal == null) {
            this.cancellationSignal = new CancellationSignal();
        }
        manager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        this.callback.onSuccess();
    }

    @Override
    public void onAuthenticationFailed() {
        this.callback.onVibrate();
    }
}
