package com.andrognito.pinlockview;

/**
 * Stand-in for the PinLockView library's listener (com.andrognito.pinlockview, not on Maven
 * Central): told when the PIN reaches its length, when it is emptied, and on every change.
 */
public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
