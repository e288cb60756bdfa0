/*
 * A calculator screen that doubles as the entry to a locker. Digit buttons append their tag text
 * to mSum and the display; operator buttons fold the display into the accumulators result,
 * lastResult and operand, left to right with no precedence, and remember the pending operator in
 * mPress. Equals applies that operator and then compares the display with the stored password,
 * while PasswordWatcher checks every display change and, by the shake, "equal" and needEqual
 * settings, opens the locker at once or arms a shared ShakeDetector. The first launch asks for a
 * password through Activity_SetPassword, and an optional fingerprint listener runs between
 * onResume and onPause.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.calculator.vault.lock.support.listener.ThemeClickListener;
import app.calculator.vault.lock.support.util.FingerprintHandler;
import app.constants.FileUtils;
import app.listeners.*;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.material.widget.PaperButton;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Activity_Calculator extends ActivityBaseThemed {
    /**
     * Static, so a colour read once stays as the fallback when the "isCheckedColorvalue"
     * preference is missing; 0 is treated as unset and replaced by the pomegranate colour.
     */
    public static int themeColor;
    /**
     * Cleared by openLocker; nothing else in this class reads or sets it.
     */
    public static boolean mCheck = false;
    public static MutableLiveData<Boolean> liveData = new MutableLiveData<>(true);
    public boolean doubleBackToExitPressedOnce;
    /**
     * operand, result and lastResult are the running values: addition and subtraction work on
     * result, multiplication on lastResult and division on operand, and each operation copies its
     * outcome into the others so a following operator starts from it.
     */
    public Float operand;
    public Float result;
    /**
     * Read from the "needEqual" preference at creation; PasswordWatcher uses it to decide whether
     * a typed match opens the locker at once.
     */
    public boolean needEqual;
    public EditText mEtResult;
    public TextView tempText;
    /**
     * 0 until the first division with a typed number seeds operand with that number;
     * onClickListenerReset sets it back to 0.
     */
    public int divideCount;
    public float currentValue;
    /**
     * The pending operator: '+', '-', '*', '/', '=' after equals, or ' ' after a reset; before any
     * of these it holds the char default, code 0.
     */
    public char mPress;
    /**
     * Text of the number typed since the last operator; empty means no new number was entered,
     * which several operators check before computing.
     */
    public String mSum;
    /**
     * The unlock code, loaded from "mpass" in the default preferences and replaced from the "pass"
     * extra when the set-password screen returns.
     */
    public String password;
    public String zeroTag;
    public String oneTag;
    public Float lastResult;

    public Cipher cipher;
    public KeyStore keyStore;
    public KeyguardManager keyguardManager;
    public FingerprintManager fingerprintManager;
    public FingerprintManager.CryptoObject cryptoObject;
    public Exception lastException;
    public FingerprintHandler fingerprintHandler;
    public Vibrator vibrator;
    /**
     * Request code that ties onActivityResult to the Activity_SetPassword launch made on first
     * run.
     */
    public int passwordRequestCode = 143;
    public String twoTag;
    public String threeTag;
    public String fourTag;
    public String fiveTag;
    public String sixTag;
    public String sevenTag;
    public String eightTag;
    public String nineTag;
    public String currentText;
    public PaperButton plusButton;
    public PaperButton multiplyButton;
    public PaperButton theme;
    public PaperButton zero;
    public PaperButton one;
    public PaperButton two;
    public PaperButton three;
    public PaperButton four;
    public PaperButton five;
    public PaperButton six;
    public PaperButton seven;
    public PaperButton eight;
    public PaperButton nine;
    public PaperButton delete;
    public PaperButton reset;
    public PaperButton divide;
    public PaperButton minus;
    public PaperButton equal;
    /**
     * Read once in onCreate, so a change to the "shake" setting takes effect only on the next
     * creation.
     */
    public Boolean shakeEnabled;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences sharedPreferences1;
    public SharedPreferences.Editor colorEditor;
    public SharedPreferences colorPrefs;


    public RelativeLayout rr;

    /**
     * Starts the accumulators at the same values onClickListenerReset restores: 0 for result and 1
     * for operand and lastResult, so the first number added, multiplied or divided comes through
     * unchanged.
     */
    public Activity_Calculator() {
        this.result = Float.valueOf(0.0f);
        this.operand = Float.valueOf(1.0f);
        this.lastResult = 1.0f;
        this.mSum = "";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the calculator layout inflates with the light
        // or dark style chosen in MyManagerPrefrence.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calc);
        this.tempText = findViewById(R.id.TempText);
        ImageView color = findViewById(R.id.color);
        this.mEtResult = findViewById(R.id.ansedittext);
        this.zero = findViewById(R.id.char_0);
        this.one = findViewById(R.id.char_1);
        this.two = findViewById(R.id.char_2);
        this.three = findViewById(R.id.char_3);
        this.four = findViewById(R.id.char_4);
        this.five = findViewById(R.id.char_5);
        this.six = findViewById(R.id.char_6);
        this.seven = findViewById(R.id.char_7);
        this.eight = findViewById(R.id.char_8);
        this.nine = findViewById(R.id.char_9);
        this.plusButton = findViewById(R.id.plus);
        this.minus = findViewById(R.id.minus);
        this.multiplyButton = findViewById(R.id.multiply);
        this.divide = findViewById(R.id.divide);
        this.delete = findViewById(R.id.delete);
        this.reset = findViewById(R.id.reset);
        this.equal = findViewById(R.id.equal);
        this.theme = findViewById(R.id.theme);
        this.rr = findViewById(R.id.rr);

        // The opacity setting only toggles the rr layer; nothing else in this screen depends on
        // it.
        if (MyManagerPrefrence.getOpacity()) {
            rr.setVisibility(View.VISIBLE);
        } else {
            rr.setVisibility(View.GONE);
        }
        this.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.prefsEditor = sharedPreferences1.edit();
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.SECOND, 10);
        this.colorPrefs = getSharedPreferences("Shared Pref color", Context.MODE_PRIVATE);
        this.colorEditor = colorPrefs.edit();
        // Creates the hidden .Calculator folder in external storage if absent, and sets the static
        // vault and root paths in FileUtils on every creation.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + ".Calculator");
        if (!f.exists()) {
            f.mkdirs();
        }
        FileUtils.vaultPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
        // A built-in default is used until a password has been saved under "mpass".
        this.password = this.sharedPreferences1.getString("mpass", "0000");
        new StringBuffer(password).reverse().toString();
        this.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.shakeEnabled = Boolean.valueOf(sharedPreferences1.getBoolean("shake", false));

        this.needEqual = this.sharedPreferences1.getBoolean("needEqual", false);
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The delete button has both a long-click and a click listener; each digit, delete, reset,
        // equals and point button goes to its own listener class built with this activity.
        this.delete.setOnLongClickListener(new CalculatorLongClickListener(this));
        this.zero.setOnClickListener(new CalculatorZeroClickListener(this));
        this.one.setOnClickListener(new CalculatorOneClickListener(this));
        this.two.setOnClickListener(new CalculatorTwoClickListener(this));
        this.three.setOnClickListener(new CalculatorThreeClickListener(this));
        this.four.setOnClickListener(new CalculatorFourClickListener(this));
        this.five.setOnClickListener(new CalculatorFiveClickListener(this));
        this.six.setOnClickListener(new CalculatorClickListenerSix(this));
        this.seven.setOnClickListener(new CalculatorClickListenerSeven(this));
        this.eight.setOnClickListener(new CalculatorEightClickListener(this));
        this.nine.setOnClickListener(new CalculatorNineClickListener(this));
        this.delete.setOnClickListener(new CalculatorDeleteListener(this));
        this.reset.setOnClickListener(new CalculatorResetListener(this));
        this.equal.setOnClickListener(new CalculatorEqualClickListener(this));
        findViewById(R.id.point).setOnClickListener(new CalculatorPointClickListener(this));
        // DecimalFormat "#.####" prints at most four decimals and drops trailing zeros, so 0.0f
        // shows as "0", 2.5f as "2.5" and 1/3 as "0.3333".
        this.mEtResult.setText(new DecimalFormat("#.####").format(result));
        // The watcher is added after the initial text is set, so that first "0" does not reach
        // PasswordWatcher; every later setText, including results written by the operator
        // handlers, does.
        this.mEtResult.addTextChangedListener(new PasswordWatcher(this));
        try {
            // Exceptions here are swallowed, so a failure leaves the buttons in their layout
            // colours while the rest of onCreate still runs.
            themeColor = colorPrefs.getInt("isCheckedColorvalue", themeColor);
            if (themeColor == 0) {
                themeColor = getResources().getColor(R.color.pomegranate);
            }
            this.reset.setColor(themeColor);
            this.divide.setColor(themeColor);
            this.equal.setColor(themeColor);
            this.minus.setColor(themeColor);
            this.multiplyButton.setColor(themeColor);
            this.plusButton.setColor(themeColor);
            this.theme.setBackgroundColor(themeColor);
        } catch (Exception e) {
        }
        this.theme.setOnClickListener(new ThemeClickListener(this));

        // isFirstTime defaults to true, so until onActivityResult records a password the
        // set-password screen opens on each creation.
        if (sharedPreferences1.getBoolean("isFirstTime", true)) {
            Intent i = new Intent(getApplicationContext(), Activity_SetPassword.class);
            startActivityForResult(i, passwordRequestCode);
        }


        final Toast toast;
        // Fingerprint unlock runs only when "isFinger" is set and ends one of three ways: no
        // hardware gives a long toast, a secure lock screen with an enrolled finger starts
        // listening, and anything else asks for a fingerprint to be registered.
        if (this.sharedPreferences1.getBoolean("isFinger", false)) {
            try {
                this.keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                this.fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            } catch (Exception e2) {
            }
            if (!fingerprintManager.isHardwareDetected()) {
                toast = Toast.makeText(getApplicationContext(), "FingerPrint Hardware not found", Toast.LENGTH_LONG);
            } else if (keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
                try {
                    this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                } catch (Exception e3) {
                    this.lastException.printStackTrace();
                }
                try {
                    // Generates an AES key named "sample_key" in the Android keystore, CBC with
                    // PKCS7 padding and requiring user authentication, so the cipher built from it
                    // is usable only through the fingerprint check.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    this.keyStore.load(null);
                    keyGenerator.init(new KeyGenParameterSpec.Builder("sample_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
                    keyGenerator.generateKey();
                } catch (NoSuchAlgorithmException | IOException | CertificateException | InvalidAlgorithmParameterException exc) {
                    this.lastException = exc;
                    throw new RuntimeException(this.lastException);
                } catch (GeneralSecurityException e4) {
                    throw new RuntimeException("Failed to get KeyGenerator instance", e4);
                }
                try {
                    this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    try {
                        this.keyStore.load(null);
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                    // Mode 1 is Cipher.ENCRYPT_MODE; the key loaded back by alias is the one
                    // generated just above.
                    this.cipher.init(1, this.keyStore.getKey("sample_key", null));
                } catch (GeneralSecurityException e6) {
                    throw new RuntimeException("Failed to get Cipher", e6);
                }
                // Wrapping the cipher in a CryptoObject ties the fingerprint result to it; on
                // success the handler opens the locker, and on its vibrate signal a 100 ms
                // vibration plays.
                this.cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
                this.fingerprintHandler = new FingerprintHandler();
                this.fingerprintHandler.start(this.fingerprintManager, this.cryptoObject, new FingerprintHandler.FingerprintCallback() {
                    public void onSuccess() {
                        Activity_Calculator.this.openLocker();
                    }

                    public void onVibrate() {
                        Activity_Calculator.this.vibrator.vibrate(100);
                    }
                });
                // The hint shows only on the first fingerprint start; later creations return
                // before toast.show(), which also keeps the final toast variable from being used
                // unassigned.
                if (this.sharedPreferences1.getBoolean("isFirstFinger", true)) {
                    this.prefsEditor.putBoolean("isFirstFinger", false);
                    this.prefsEditor.commit();
                    toast = Toast.makeText(getApplicationContext(), "Hint: you can also use fingerprint", Toast.LENGTH_SHORT);
                } else {
                    return;
                }
            } else {
                toast = Toast.makeText(this, "Register at least one fingerprint in Settings", Toast.LENGTH_LONG);
            }
            // One show() serves whichever message the branches above chose.
            toast.show();
        }
    }

    public void onPause() {
        // Listening is cancelled only when a handler, its callback and a live signal all exist;
        // the signal is then set to null and onResume builds a new one, because a cancelled
        // CancellationSignal stays cancelled.
        if (!(this.fingerprintHandler == null || this.fingerprintHandler.callback == null || this.fingerprintHandler.cancellationSignal == null)) {
            this.fingerprintHandler.cancellationSignal.cancel();
            this.fingerprintHandler.cancellationSignal = null;
        }
        this.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Once a password is set, leaving the screen finishes it, so the calculator comes back
        // with a cleared display next time; during first run it stays alive to receive the
        // set-password result.
        if (!this.sharedPreferences1.getBoolean("isFirstTime", true)) {
            finish();
        }
        super.onPause();
    }

    public void onResume() {
        // Restarts listening with a fresh signal and the same two callbacks only when onCreate set
        // up fingerprint unlock, which is when fingerprintHandler and its callback exist.
        if (!(this.fingerprintHandler == null || this.fingerprintHandler.callback == null)) {
            this.fingerprintHandler.cancellationSignal = new CancellationSignal();
            this.fingerprintHandler.start(this.fingerprintManager, this.cryptoObject, new FingerprintHandler.FingerprintCallback() {
                public void onVibrate() {
                    Activity_Calculator.this.vibrator.vibrate(100);
                }

                public void onSuccess() {
                    Activity_Calculator.this.openLocker();
                }
            });
        }
        super.onResume();
    }

    public void openLocker() {
        // Clears the shake flags before starting Activity_Permission; "pass_shake" is the flag
        // PasswordWatcher sets when the display matches the password. This activity is not
        // finished here; onPause does that when the new screen covers it.
        mCheck = false;
        this.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.prefsEditor = this.sharedPreferences1.edit();
        this.prefsEditor.putBoolean("shake_sen", false);
        this.prefsEditor.putBoolean("pass_shake", false);
        this.prefsEditor.apply();
        startActivity(new Intent(this, Activity_Permission.class));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed result marks setup done, takes the new password from the "pass" extra rather
        // than rereading preferences, and refreshes every digit and operator button.
        if (requestCode == this.passwordRequestCode && resultCode == RESULT_OK) {
            SharedPreferences.Editor editor = this.sharedPreferences1.edit();
            editor.putBoolean("isFirstTime", false);
            editor.apply();
            this.password = data.getStringExtra("pass");
            Toast.makeText(this, "Enter or Calculate password to open Locker", Toast.LENGTH_LONG).show();
            this.zero.refresh();
            this.one.refresh();
            this.two.refresh();
            this.three.refresh();
            this.four.refresh();
            this.five.refresh();
            this.six.refresh();
            this.seven.refresh();
            this.eight.refresh();
            this.nine.refresh();
            this.delete.refresh();
            this.divide.refresh();
            this.minus.refresh();
            this.multiplyButton.refresh();
            this.plusButton.refresh();
            this.reset.refresh();
        } else if (requestCode == this.passwordRequestCode) {
            Toast.makeText(this, "You have to set password to start Application", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void onBackPressed() {
        // The first press only sets the flag, warns and posts ResetBackPressRunnable for 2000 ms
        // later; a press while the flag is still true does the normal back action.
        if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(new ResetBackPressRunnable(this), 2000);
    }

    /**
     * Digit handlers start a new entry after '=' by resetting first. The zero key differs from the
     * others: on an empty entry it writes a literal "0" instead of its tag, and a following digit
     * key appends its tag after that "0".
     */
    public void onClickListener0() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        String str = "0";
        if (!this.mSum.equals("")) {
            // A non-empty entry gets the zero button's tag appended, like the other digits.
            this.zeroTag = (String) this.zero.getTag();
            this.mSum += this.zeroTag;
            str = this.mSum;
        }
        this.mSum = str;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener1() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        // Digits come from each button's view tag, set in the layout, not from fixed characters;
        // the tag must be a String or the cast throws.
        this.oneTag = (String) this.one.getTag();
        this.mSum += this.oneTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener2() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        if (this.mPress == '=') {
            onClickListenerEqual();
        }
        this.twoTag = (String) this.two.getTag();
        this.mSum += this.twoTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener3() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.threeTag = (String) this.three.getTag();
        this.mSum += this.threeTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener4() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.fourTag = (String) this.four.getTag();
        this.mSum += this.fourTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener5() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.fiveTag = (String) this.five.getTag();
        this.mSum += this.fiveTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener6() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.sixTag = (String) this.six.getTag();
        this.mSum += this.sixTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener7() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.sevenTag = (String) this.seven.getTag();
        this.mSum += this.sevenTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener8() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.eightTag = (String) this.eight.getTag();
        this.mSum += this.eightTag;
        this.mEtResult.setText(this.mSum);
    }

    public void onClickListener9() {
        if (this.mPress == '=') {
            onClickListenerReset();
        }
        this.nineTag = (String) this.nine.getTag();
        this.mSum += this.nineTag;
        this.mEtResult.setText(this.mSum);
    }

    /**
     * A different pending operator is settled first through onClickListenerEqual, giving
     * left-to-right evaluation. The first division with a typed number only seeds operand with it;
     * later ones divide operand by the display. Example: 8, ÷, 2, = seeds operand with 8, then the
     * call from equals divides 8 by 2 and shows 4.
     */
    public void onClickListenerDivide(View view) {
        if (this.mPress == '+') {
            onClickListenerEqual();
        } else if (this.mPress == '-') {
            onClickListenerEqual();
        } else if (this.mPress == '*') {
            onClickListenerEqual();
        }
        this.mPress = '/';
        String f = this.mEtResult.getText().toString();
        this.currentText = f;
        try {
            this.tempText.setText(this.mEtResult.getText().toString() + " " + this.mPress);
            this.currentValue = Float.parseFloat(this.currentText);
        } catch (Exception e) {
            Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
            this.currentValue = 0.0f;
        }
        // With operand still 1, divideCount tells the first division (number over 1) from a later
        // one that happens to leave operand at 1.
        if (!this.mSum.equals("") && this.operand.floatValue() == 1.0f) {
            if (this.divideCount == 0) {
                this.operand = Float.valueOf(this.currentValue / this.operand.floatValue());
                this.divideCount++;
            } else {
                this.operand = Float.valueOf(this.operand.floatValue() / this.currentValue);
            }
            this.lastResult = operand.floatValue();
            this.result = this.operand;
            this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.operand.floatValue()));
        } else if (this.mSum.equals("") || this.operand.floatValue() == 1.0f) {
            this.mEtResult.setText(this.currentText);
        } else {
            try {
                this.operand = Float.valueOf(this.operand.floatValue() / this.currentValue);
            } catch (Exception e2) {
                Toast.makeText(this, "cant divide by zero", Toast.LENGTH_LONG).show();
            }
            this.lastResult = operand.floatValue();
            this.result = this.operand;
            this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.operand.floatValue()));
        }
        this.mSum = "";
        this.tempText.setText(this.mEtResult.getText().toString() + " " + this.mPress);
        // A real button press (non-null view) clears the display for the next number; calls from
        // onClickListenerEqual pass null so the computed value stays visible.
        if (view != null) {
            this.mEtResult.setText("0");
        }
    }

    /**
     * Applies the pending operator through its handler with a null view so the result stays on
     * screen, and only then compares the display with the password, which is why the code can be
     * typed or reached as a result. "55555" on the display opens Activity_Reset. Afterwards mPress
     * is '=', so the next digit starts a new entry.
     */
    public void onClickListenerEqual() {
        if (this.mPress == '+') {
            onClickListenerPlus(null);
        } else if (this.mPress == '-') {
            onClickListenerMinus(null);
        } else if (this.mPress == '*') {
            onClickListenerMultiply(null);
        } else if (this.mPress == '/') {
            onClickListenerDivide(null);
        }
        if (this.mEtResult.getText().toString().equals(this.password)) {
            openLocker();
        }
        if (this.mEtResult.getText().toString().equals("55555")) {
            startActivity(new Intent(getApplicationContext(), Activity_Reset.class));
        }
        this.mPress = '=';
        this.tempText.setText("");
    }

    /**
     * A first '-' on an empty entry with result 0 starts a negative number: mSum becomes "-" and
     * the next digits follow it. Otherwise, with a typed number, result 0 takes that number as the
     * start value and any other result has it subtracted; unlike the plus key, the number is read
     * from mSum rather than the display.
     */
    public void onClickListenerMinus(View view) {
        if (this.mPress == '+') {
            onClickListenerEqual();
        } else if (this.mPress == '*') {
            onClickListenerEqual();
        } else if (this.mPress == '/') {
            onClickListenerEqual();
        }
        this.mPress = '-';
        String str = this.mEtResult.getText().toString();
        this.currentText = str;
        try {
            this.currentValue = Float.parseFloat(str);
        } catch (Exception e) {
            Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
            this.currentValue = 0.0f;
        }
        // Example: 20, -, 5, =: the first press makes result 20 from mSum, and the call from
        // equals computes 20 - 5 = 15.
        if (this.mSum.equals("") && this.result.floatValue() == 0.0f) {
            this.mSum += "-";
        } else if (!this.mSum.equals("")) {
            if (this.result.floatValue() == 0.0f) {
                try {
                    this.result = Float.valueOf(Float.parseFloat(this.mSum) - this.result.floatValue());
                } catch (Exception e2) {
                    Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
                    this.result = Float.valueOf(0.0f);
                }
                this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.result.floatValue()));
            } else {
                try {
                    this.result = Float.valueOf(this.result.floatValue() - Float.parseFloat(this.mSum));
                } catch (Exception e3) {
                    Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
                    this.result = Float.valueOf(0.0f);
                }
                this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.result.floatValue()));
            }
            // The outcome is copied to operand and lastResult so a following multiply or divide
            // continues from it.
            this.operand = Float.valueOf(this.result.floatValue());
            this.lastResult = this.operand.floatValue();
            this.mSum = "";
        }
        this.tempText.setText(this.mEtResult.getText().toString() + " " + this.mPress);
        if (view != null) {
            this.mEtResult.setText("0");
        }
    }

    /**
     * Multiplication uses lastResult, which starts at 1 so the first number becomes the product.
     * Example 2, +, 3, ×, 4, =: the × key first settles 2 + 3 = 5 through equals, then the call
     * from equals gives 5 × 4 = 20, strictly left to right.
     */
    public void onClickListenerMultiply(View view) {
        if (this.mPress == '/') {
            onClickListenerEqual();
        } else if (this.mPress == '+') {
            onClickListenerEqual();
        } else if (this.mPress == '-') {
            onClickListenerEqual();
        }
        this.mPress = '*';
        String f = this.mEtResult.getText().toString();
        this.currentText = f;
        try {
            this.currentValue = Float.parseFloat(this.currentText);
        } catch (Exception e) {
            Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
            this.currentValue = 0.0f;
        }
        // Without a new number lastResult is left unchanged and the display text is kept.
        if (!this.mSum.equals("")) {
            this.lastResult *= this.currentValue;
            this.result = this.lastResult;
            this.operand = this.result;
            this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.lastResult));
        } else {
            this.mEtResult.setText(this.currentText);
        }
        this.mSum = "";
        this.tempText.setText(this.mEtResult.getText().toString() + " " + this.mPress);
        if (view != null) {
            this.mEtResult.setText("0");
        }
    }

    /**
     * Adds the parsed display, not mSum, to result when a number was typed since the last
     * operator; with no new number it only shows result. Example: 12, +, 3, = gives result 12,
     * then 15. A display that will not parse resets result to 0 with a toast.
     */
    public void onClickListenerPlus(View view) {
        if (this.mPress == '-') {
            onClickListenerEqual();
        } else if (this.mPress == '*') {
            onClickListenerEqual();
        } else if (this.mPress == '/') {
            onClickListenerEqual();
        }
        this.mPress = '+';
        if (!this.mSum.equals("")) {
            try {
                this.result = Float.valueOf(this.result.floatValue() + Float.parseFloat(this.mEtResult.getText().toString()));
            } catch (Exception e) {
                Toast.makeText(this, "this calculation not possible", Toast.LENGTH_LONG).show();
                this.result = Float.valueOf(0.0f);
            }
            this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.result.floatValue()));
        } else {
            this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.result.floatValue()));
        }
        // result is copied into operand and lastResult so a following × or ÷ continues from the
        // sum.
        this.operand = Float.valueOf(this.result.floatValue());
        this.lastResult = this.operand.floatValue();
        this.mSum = "";
        this.tempText.setText(this.mEtResult.getText().toString() + " " + this.mPress);
        if (view != null) {
            this.mEtResult.setText("0");
        }
    }

    /**
     * Appends a decimal point only if the entry has none yet, so a second press changes nothing;
     * an empty entry becomes "." alone. The display shows mSum even when nothing was added.
     */
    public void onClickListenerPoint() {
        boolean hasPoint = false;
        if (this.mSum != null) {
            for (int i = 0; i < this.mSum.length(); i++) {
                char current = this.mSum.charAt(i);
                char decimalSeparator = '.';
                if (current == '.') {
                    hasPoint = true;
                    break;
                }
            }
        }
        if (!hasPoint) {
            if (this.mSum == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.mSum);
                stringBuilder.append("0.");
                this.mSum = stringBuilder.toString();
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.mSum);
                stringBuilder2.append(".");
                this.mSum = stringBuilder2.toString();
            }
        }
        this.mEtResult.setText(this.mSum);
    }

    /**
     * Returns every accumulator to its starting value, clears the pending operator to ' ' and the
     * divide count, and shows "0"; digit handlers call this after '=' to start a new calculation.
     */
    public void onClickListenerReset() {
        this.mSum = "";
        this.tempText.setText("");
        this.result = Float.valueOf(0.0f);
        this.lastResult = 1.0f;
        this.operand = Float.valueOf(1.0f);
        this.mPress = ' ';
        this.divideCount = 0;
        this.mEtResult.setText(new DecimalFormat("#.####").format((double) this.result.floatValue()));
    }

    /**
     * Removes the last character of the entry, so "123" becomes "12"; deleting the only character
     * leaves an empty display, and a press on an empty entry performs a full reset.
     */
    public void onClickListener_del() {
        if (!this.mSum.equals("")) {
            this.mSum = new StringBuilder(80).append(this.mSum).deleteCharAt(this.mSum.length() - 1).toString();
            this.mEtResult.setText(this.mSum);
            return;
        }
        onClickListenerReset();
    }

    public void onDestroy() {
        // ShakeDetector's instance and sensor manager are static, so the listener is unregistered
        // and dropped here; otherwise it would keep receiving accelerometer events after the
        // screen is gone.
        if (ShakeDetector.instance != null && ShakeDetector.sensorManager != null) {
            ShakeDetector.sensorManager.unregisterListener(ShakeDetector.instance);
            ShakeDetector.instance = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key code closes the calculator before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Implemented by ShakeListener, which the watcher builds, and invoked by ShakeDetector.
     */
    public interface OnShakeListener {
        // Called once enough shakes were counted.
        void OnShake();
    }

    /**
     * Runs on every display change, whether from typing or from an operator result. A
     * case-insensitive match with the password always sets "pass_shake"; the rest depends on
     * settings: with shake enabled, a match arms a ShakeDetector; otherwise, with the "equal"
     * setting on, a match opens the locker unless needEqual is set, and with it off, a match opens
     * the locker only when needEqual is set.
     */
    public static class PasswordWatcher implements TextWatcher {
        public final Activity_Calculator activity;

        public PasswordWatcher(Activity_Calculator activity) {
        this.activity = activity;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().equalsIgnoreCase(activity.password)) {
                activity.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                activity.prefsEditor = activity.sharedPreferences1.edit();
                activity.prefsEditor.putBoolean("pass_shake", true);
                activity.prefsEditor.apply();
            }
            if (activity.shakeEnabled.booleanValue()) {
                if (s.toString().equalsIgnoreCase(activity.password)) {
                    Context context = activity;
                    ShakeListener shakeListener = new ShakeListener(this);
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null");
                    }
                    if (ShakeDetector.sensorManager == null) {
                        ShakeDetector.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    }
                    // Any earlier detector is unregistered first, so repeated matches leave a
                    // single registered listener. Sensor type 1 is the accelerometer and rate 1 is
                    // SENSOR_DELAY_GAME.
                    if (ShakeDetector.instance != null) {
                        ShakeDetector.sensorManager.unregisterListener(ShakeDetector.instance);
                    }
                    ShakeDetector.instance = new ShakeDetector(shakeListener);
                    ShakeDetector.sensorManager.registerListener(ShakeDetector.instance, ShakeDetector.sensorManager.getDefaultSensor(1), 1);
                }
            } else if (MyManagerPrefrence.prefs.getBoolean("equal", false)) {
                if (s.toString().equalsIgnoreCase(activity.password) && !activity.needEqual) {
                    activity.openLocker();
                }
            } else if (s.toString().equalsIgnoreCase(activity.password) && activity.needEqual) {
                activity.openLocker();
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Counts direction changes of acceleration on each axis across the samples kept so far, and
     * calls the listener once every axis has swung past +threshold and past -threshold at least
     * minCount times. The static instance and sensorManager let the watcher replace the detector
     * and onDestroy remove it.
     */
    public static class ShakeDetector implements SensorEventListener {
        public static ShakeDetector instance;
        public static SensorManager sensorManager;
        public static int[] lastAxisCounts;
        /**
         * Samples kept since the last shake; guarded by lock and cleared only after a shake fires,
         * so each event rescans all of them.
         */
        public final ArrayList<SensorBundle> bundles;
        public final OnShakeListener listener;
        public final Object lock;
        /**
         * Accelerometer values are in m/s², so a swing must pass 2 m/s² either way; minCount is
         * the crossings needed per direction per axis.
         */
        public final float threshold = 2.0f;
        public final int minCount = 3;
        public int[] axisState;

        public ShakeDetector(OnShakeListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("Shake listener must not be null");
            }
            this.listener = listener;
            this.bundles = new ArrayList();
            this.lock = new Object();
        }

        public void onSensorChanged(SensorEvent e) {
            // A sample is stored only if it is the first or its timestamp is more than 200 past
            // the previous one; SensorEvent timestamps are in nanoseconds.
            SensorBundle bundle = new SensorBundle(e.values[0], e.values[1], e.values[2], e.timestamp);
            synchronized (this.lock) {
                if (this.bundles.size() == 0) {
                    this.bundles.add(bundle);
                } else {
                    SensorBundle lastBundle = (SensorBundle) this.bundles.get(this.bundles.size() - 1);
                    long period = bundle.timestamp - lastBundle.timestamp;
                    if (period > 200) {
                        this.bundles.add(bundle);
                    }
                }
            }
            synchronized (this.lock) {
                // Counts are rebuilt from scratch on each event. axisState starts at 0 for each
                // axis, so the first crossing either way counts, and a crossing counts again only
                // after an opposite one: X values 3, 3, -3, 3 give 2 positive and 1 negative.
                // Index 0 of each pair holds positive crossings and index 1 negative ones.
                this.axisState = new int[3];
                int[][] axesCount = new int[][]{new int[2], new int[2], new int[2]};
                Iterator it = this.bundles.iterator();
                while (it.hasNext()) {
                    bundle = (SensorBundle) it.next();
                    if (bundle.accelX > this.threshold && this.axisState[0] < 1) {
                        this.axisState[0] = 1;
                        int[] iArr = axesCount[0];
                        iArr[0] = iArr[0] + 1;
                    }
                    if (bundle.accelX < (-this.threshold) && this.axisState[0] > -1) {
                        this.axisState[0] = -1;
                        lastAxisCounts = axesCount[0];
                        lastAxisCounts[1] = lastAxisCounts[1] + 1;
                    }
                    if (bundle.accelY > this.threshold && this.axisState[1] < 1) {
                        this.axisState[1] = 1;
                        lastAxisCounts = axesCount[1];
                        lastAxisCounts[0] = lastAxisCounts[0] + 1;
                    }
                    if (bundle.accelY < (-this.threshold) && this.axisState[1] > -1) {
                        this.axisState[1] = -1;
                        lastAxisCounts = axesCount[1];
                        lastAxisCounts[1] = lastAxisCounts[1] + 1;
                    }
                    if (bundle.accelZ > this.threshold && this.axisState[2] < 1) {
                        this.axisState[2] = 1;
                        lastAxisCounts = axesCount[2];
                        lastAxisCounts[0] = lastAxisCounts[0] + 1;
                    }
                    if (bundle.accelZ < (-this.threshold) && this.axisState[2] > -1) {
                        this.axisState[2] = -1;
                        lastAxisCounts = axesCount[2];
                        lastAxisCounts[1] = lastAxisCounts[1] + 1;
                    }
                }
                // Any of the six counts below minCount returns at once and keeps the samples; only
                // when all three axes have at least 3 crossings each way does the listener run and
                // the samples clear.
                int axis = 0;
                while (axis < 3) {
                    // each pass checks the counts of one axis
                    for (int shakes : axesCount[axis]) {
                        if (shakes < this.minCount) {
                            return;
                        }
                    }
                    axis++;
                }
                this.listener.OnShake();
                this.bundles.clear();
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * One stored sample: the three axis readings and the event timestamp.
         */
        public static class SensorBundle {
            public final long timestamp;
            public final float accelX;
            public final float accelY;
            public final float accelZ;

            public SensorBundle(float x, float y, float z, long timeStamp) {
                this.accelX = x;
                this.accelY = y;
                this.accelZ = z;
                this.timestamp = timeStamp;
            }

            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append("SensorBundle{");
                builder.append("mXAcc=").append(this.accelX);
                builder.append(", mYAcc=").append(this.accelY);
                builder.append(", mZAcc=").append(this.accelZ);
                builder.append(", mTimestamp=").append(this.timestamp);
                builder.append('}');
                return builder.toString();
            }
        }
    }
}
