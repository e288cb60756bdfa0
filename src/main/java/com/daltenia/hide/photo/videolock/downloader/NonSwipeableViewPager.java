/*
 * Wraps a ViewPager so that touch paging can be switched off. While swipeable is false, both
 * interception and direct touch handling report the event as unconsumed, so pages change only when
 * code sets them.
 */
package com.daltenia.hide.photo.videolock.downloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public  class NonSwipeableViewPager extends ViewPager {

    public boolean swipeable = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the pager's own interception is printed and treated as not
        // intercepting.
        try {
            if (this.swipeable) {
                return super.onInterceptTouchEvent(ev);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.swipeable && super.onTouchEvent(ev);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
