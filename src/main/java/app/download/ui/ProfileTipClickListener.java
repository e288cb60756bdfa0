package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

/**
 * Shows a full-window tip overlay for the clicked view, added straight onto the activity's decor
 * view.
 */
public final class ProfileTipClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public ProfileTipClickListener(DownloadFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        Context activity = this.fragment.getLifecycleActivity();

        s.a.a.a.g.a outside = s.a.a.a.g.a.outside;
        s.a.a.a.f_2 tipView = new s.a.a.a.f_2(activity, view, null);
        tipView.C = s.a.a.a.g.b.auto;
        tipView.D = outside;
        float density = activity.getResources().getDisplayMetrics().density;
        tipView.setTitle(".....Download Profile.....");
        tipView.setContentText("you can download profile picture of you selected image.");
        tipView.setTitleTextSize(14);
        tipView.setContentTextSize(12);
        // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole window.
        tipView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        tipView.setClickable(false);
        ((ViewGroup) ((Activity) tipView.getContext()).getWindow().getDecorView()).addView(tipView);
        // Fades in over 400 ms and keeps full opacity after the animation ends.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(400);
        alpha.setFillAfter(true);
        tipView.startAnimation(alpha);
    }
}
