/*
 * Lays the keys out as a GridLayout of plain buttons and reads no XML attributes, unlike the
 * library, which is a RecyclerView styled from attributes.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * Stand-in for the PinLockView library's keypad (com.andrognito.pinlockview, not on Maven
 * Central): buttons 1-9, 0 and a delete key ("⌫"). Digits are added up to the PIN length; the
 * listener gets each change, onEmpty when the PIN is deleted to nothing, and onComplete when the
 * PIN reaches its length. Attached IndicatorDots follow the typed length.
 */
public class PinLockView extends GridLayout {

    public static final String DELETE = "\u232b";

    private String pin = "";
    private int pinLength = 4;
    private PinLockListener pinLockListener;
    private IndicatorDots indicatorDots;
    private int textColor = 0xFFFFFFFF;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setBackgroundColor(0x00000000);
            button.setTextColor(textColor);
            if (key.isEmpty()) {
                button.setEnabled(false);
            } else {
                button.setOnClickListener(v -> press(key));
            }
            addView(button);
        }
    }

    private void press(String key) {
        if (DELETE.equals(key)) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else {
            if (pin.length() >= pinLength) {
                return;
            }
            pin = pin + key;
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (pinLockListener == null) {
            return;
        }
        if (pin.isEmpty()) {
            pinLockListener.onEmpty();
        } else if (pin.length() == pinLength) {
            pinLockListener.onComplete(pin);
        } else {
            pinLockListener.onPinChange(pin.length(), pin);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setPinLength(pinLength);
        indicatorDots.updateDot(pin.length());
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((Button) getChildAt(i)).setTextColor(textColor);
        }
    }

    /** Clears the typed PIN. */
    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }
}
