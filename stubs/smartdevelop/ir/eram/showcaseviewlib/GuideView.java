/*
 * Shows a white title-and-text card centered on a dimmed layer over the activity's decor view,
 * fading in over 400 ms.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * Stand-in for the ShowCaseView library's GuideView (com.github.mreram:ShowCaseView, not on Maven
 * Central): the members the app calls. show() lays a dimmed full-window overlay with the title and
 * text over the activity; a tap outside the tip (DismissType.outside) or anywhere removes it.
 */
public class GuideView extends FrameLayout {
    private DismissType dismissType = DismissType.outside;

    private GuideView(Context context, String title, String text, float titleSize, float textSize) {
        super(context);
        setBackgroundColor(0x99000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(titleSize);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        box.addView(titleView);
        box.addView(textView);
        addView(box, new LayoutParams(-2, -2, android.view.Gravity.CENTER));
        // Any tap removes it whatever dismissType holds, unlike ShowCaseView, which dismisses per
        // that setting.
        setOnClickListener(v -> dismiss());
    }

    public void show() {
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(400);
        alpha.setFillAfter(true);
        startAnimation(alpha);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String contentText = "";
        private float titleTextSize = 14;
        private float contentTextSize = 12;
        private DismissType dismissType = DismissType.outside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * Ignored here, as is gravity, so no view is highlighted; ShowCaseView highlights the
         * target in the overlay.
         */
        public Builder setTargetView(View view) {
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public GuideView build() {
            GuideView view = new GuideView(context, title, contentText, titleTextSize, contentTextSize);
            view.dismissType = dismissType;
            return view;
        }
    }
}
