// Stand-in for GcsSloop's ArcSeekBar library (com.gcssloop.widget:arc-seekbar, not served by Maven Central):
// called members only. An arc open at the bottom (30 degrees); dragging along it sets the progress and tells the
// listener (isUser = true); setProgress from code tells it with isUser = false.
package com.gcssloop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ArcSeekBar extends View {
    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    /**
     * The opening, the colours and the stroke width are fixed here and XML attributes are ignored,
     * while the library reads its open angle, widths and colours from attributes.
     */
    private static final float OPEN_ANGLE = 30f;
    private static final float START_ANGLE = 90f + OPEN_ANGLE / 2f;
    private static final float SWEEP_ANGLE = 360f - OPEN_ANGLE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int max = 100;
    private int progress;
    private OnProgressChangeListener listener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxValue(int max) {
        this.max = Math.max(max, 1);
        invalidate();
    }

    public int getMaxValue() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void update(int value, boolean isUser) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, isUser);
        }
    }

    /** The progress that a touch at (x, y) points to, or -1 inside the opening at the bottom. */
    int progressAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        float fromStart = (float) ((angle - START_ANGLE + 720) % 360);
        if (fromStart > SWEEP_ANGLE) {
            return -1;
        }
        return Math.round(fromStart / SWEEP_ANGLE * max);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the press itself seeks
            case MotionEvent.ACTION_MOVE:
                int value = progressAt(event.getX(), event.getY());
                if (value >= 0) {
                    update(value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        paint.setStrokeWidth(stroke);
        arc.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * progress / max, false, paint);
    }
}
