package com.daltenia.hide.photo.videolock.material.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The calculator's key: a button whose colour can be set. */
public class PaperButton extends AppCompatButton {
    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    /** Redraws the key. */
    public void refresh() {
        invalidate();
    }
}
