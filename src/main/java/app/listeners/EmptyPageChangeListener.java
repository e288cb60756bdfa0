package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.PageTransformer {
    /**
     * Single shared instance; pages slide as ViewPager draws them, with no extra effect.
     */
    public static final EmptyPageChangeListener instance = new EmptyPageChangeListener();

    @Override
    public final void transformPage(View page, float position) {
    }
}
