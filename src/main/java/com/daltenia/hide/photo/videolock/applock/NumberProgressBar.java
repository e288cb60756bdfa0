/*
 * Draws a horizontal progress bar with three parts: a thick blue reached line, the whole-number
 * percentage text, and a thin grey line for the rest. The reached line runs from the left padding
 * to a point in proportion to progress/max. setMax and setProgress each check their value, store
 * it and call invalidate, so onDraw repaints from the stored pair.
 */
package com.daltenia.hide.photo.videolock.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn after the reached part (as the import
 * dialogs' "customprogressBar1" shows it).
 */
public class NumberProgressBar extends View {
    /**
     * Stays above zero, because setMax ignores zero and negative values; onDraw divides by it.
     */
    private int max = 100;
    private int progress;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by the screen density; on density 2 the reached stroke
        // is 4 px, the grey stroke 2 px and the text 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        reached.setColor(Color.rgb(66, 145, 241));
        reached.setStrokeWidth(2 * density);
        unreached.setColor(Color.rgb(204, 204, 204));
        unreached.setStrokeWidth(1 * density);
        text.setColor(Color.rgb(66, 145, 241));
        text.setTextSize(10 * density);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // A value outside 0..max is dropped and the old progress stays.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one and a half text heights plus the vertical padding, so the label fits;
        // width comes from the parent's measure spec.
        int height = (int) (text.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds down; with progress 37 and max 200 the label is 3700 / 200 = 18,
        // shown as "18%".
        String label = (progress * 100 / max) + "%";
        float textWidth = text.measureText(label);
        float left = getPaddingLeft();
        // The track leaves room for the label and 8 px of gap, 4 px on each side of the text.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 8;
        float y = getHeight() / 2f;
        // With a track 300 px wide, progress 50 and max 100, the reached line ends 150 px right of
        // the left padding.
        float reachedEnd = left + width * progress / max;
        if (progress > 0) {
            canvas.drawLine(left, y, reachedEnd, y, reached);
        }
        // Subtracting half of descent + ascent (ascent is negative) centres the text's glyphs on
        // the line's y.
        canvas.drawText(label, reachedEnd + 4, y - (text.descent() + text.ascent()) / 2, text);
        // This reduces to reachedEnd < left + width, which is progress < max, so at 100% no grey
        // line is drawn.
        if (reachedEnd + textWidth + 8 < left + width + textWidth + 8) {
            canvas.drawLine(reachedEnd + textWidth + 8, y, getWidth() - getPaddingRight(), y, unreached);
        }
    }
}
