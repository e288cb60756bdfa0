package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.k_2 {
    /**
     * Single shared instance; the class adds no members besides this one.
     */
    public static final EmptyPageChangeListener instance = new EmptyPageChangeListener();
}
