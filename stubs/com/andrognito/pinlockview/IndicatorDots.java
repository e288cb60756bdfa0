/*
 * Reads no XML attributes and draws every indicator type as a fixed row of outlined dots, unlike
 * the library, which styles its dots from attributes and adds dots as digits are typed for its
 * fill types.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the PinLockView library's IndicatorDots (com.andrognito.pinlockview, not on Maven
 * Central): a row of dots, as many filled as digits typed. Types: 0 fixed, 1 fill, 2 fill with
 * animation (drawn like 1 here).
 */
public class IndicatorDots extends LinearLayout {

    public static final int FIXED = 0;
    public static final int FILL = 1;
    public static final int FILL_WITH_ANIMATION = 2;

    private int indicatorType = FIXED;
    private int pinLength = 4;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildDots();
    }

    public int getIndicatorType() {
        return indicatorType;
    }

    public void setIndicatorType(int type) {
        this.indicatorType = type;
        buildDots();
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        buildDots();
    }

    private void buildDots() {
        removeAllViews();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            addView(dot);
        }
        updateDot(0);
    }

    /** Fills the first {@code length} dots. */
    void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(2, 0xFFFFFFFF);
            shape.setColor(i < length ? 0xFFFFFFFF : 0x00000000);
            getChildAt(i).setBackground(shape);
        }
    }
}
