/*
 * Shows one image that can be zoomed by pinching, between 1x and 4x, and reset by a double tap. A
 * single confirmed tap asks the open image viewer, if there is one, to toggle its full view. Every
 * touch goes to both detectors. Each pinch step multiplies the current scale by the gesture's
 * factor, and setZoom clamps the result, applies it as scaleX and scaleY, and tells the parent
 * whether it may take the touches.
 */
package com.daltenia.hide.photo.videolock.daltenia.PhotoView;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

/**
 * Image page of the viewer: pinch to zoom (1x to 4x), double tap to reset, single tap shows or
 * hides the viewer's bars.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * The current zoom, which setZoom keeps between 1 and 4; pinches compound it rather than
     * replacing it.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (Activity_ViewImage.activityViewImage != null) {
                    Activity_ViewImage.activityViewImage.toggleFullView();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(1f);
                return true;
            }
        });
    }

    private void setZoom(float zoom) {
        // Clamping: a pinch that would reach 5.2x stops at 4, and one that would reach 0.6x stops
        // at 1.
        scale = Math.max(1f, Math.min(zoom, 4f));
        setScaleX(scale);
        setScaleY(scale);
        // The pager may swipe only while the page is not zoomed.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view, so both detectors see
        // every move and up event.
        return true;
    }
}
