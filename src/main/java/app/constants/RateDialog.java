/*
 * Shows a five-star rating dialog and routes the user by score. Star taps set rating and call
 * refreshRatingViews, which redraws the stars, the button text and the emoji. Submit sends ratings
 * of 4 or 5 to the store listing and records them in two preference files. It sends 1 to 3 to the
 * feedback screen and only shakes the bar at 0. The later button just dismisses the dialog.
 */
package app.constants;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Feedback;

/**
 * Custom five star rating dialog
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * The associated {@link Activity} instance
     */
    public final Activity activity;

    public final boolean cancellable;

    /**
     * Stars
     */
    public final ImageView[] stars = new ImageView[5];

    /**
     * Shared preferences of the current dialog instance
     */
    public SharedPreferences prefs;

    /**
     * Editor for shared preferences
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Emoji matching the selected rating
     */
    public ImageView emojiView;

    /**
     * Button to trigger action
     */
    public TextView submitButton;

    /**
     * Rating bar
     */
    public ViewGroup ratingBar;

    /**
     * Rating value
     */
    public int rating;

    @SuppressLint("ResourceType")
	public RateDialog(Activity activity, boolean cancellable) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.cancellable = cancellable;

        setContentView(R.layout.dialog_smart_rate);

        // Opens the private "rate" preference file and keeps its editor, which onClick uses to
        // write check_rate.
        prefsEditor = (prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)).edit();

        emojiView = findViewById(R.id.iv_emoji);
        submitButton = findViewById(R.id.tv_submit);

        ratingBar = findViewById(R.id.scaleRatingBar);

        submitButton.setOnClickListener(this);

        findViewById(R.id.tv_later).setOnClickListener(this);

        ImageView star1 = findViewById(R.id.star_1);
        ImageView star2 = findViewById(R.id.star_2);
        ImageView star3 = findViewById(R.id.star_3);
        ImageView star4 = findViewById(R.id.star_4);
        ImageView star5 = findViewById(R.id.star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        // The stars array is indexed in star order, so refreshRatingViews can light every index
        // below rating.
        stars[0] = star1;
        stars[1] = star2;
        stars[2] = star3;
        stars[3] = star4;
        stars[4] = star5;

        // The bar shakes on open, and rating 0 means no star is chosen yet, so submit shakes again
        // instead of closing.
        ratingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        rating = 0;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Star cases return right after redrawing, so the dialog stays open. Later and submit
        // break to the dismiss() at the end, except a submit with no rating.
        switch (v.getId()) {
            case R.id.tv_later:
                break;

            case R.id.tv_submit:
                int rating = this.rating;
                // Ratings 4 and 5 count as positive. For example, rating 4 stores check_rate=true,
                // opens the Play Store page for this package through an ACTION_VIEW intent, and
                // sets is_rated_2 in a second preference file.
                if (rating >= 4) {
                    prefsEditor.putBoolean("check_rate", true);
                    prefsEditor.apply();

                    activity.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))
                    );

                    SharedPreferences.Editor ratedEditor =
                            activity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                    ratedEditor.putBoolean("is_rated_2", true);
                    ratedEditor.apply();
                } else if (rating <= 0) {
                    ratingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                    return;
                } else {
                    // Ratings 1 to 3 open the in-app feedback screen instead of the store.
                    activity.startActivity(new Intent(activity, Activity_Feedback.class));
                }

                break;

            case R.id.star_1:
                this.rating = 1;
                refreshRatingViews();
                return;

            case R.id.star_2:
                this.rating = 2;
                refreshRatingViews();
                return;

            case R.id.star_3:
                this.rating = 3;
                refreshRatingViews();
                return;

            case R.id.star_4:
                this.rating = 4;
                refreshRatingViews();
                return;

            case R.id.star_5:
                this.rating = 5;
                refreshRatingViews();
                return;

            default:
                return;
        }

        // Reached by later and by any submit that started a screen.
        dismiss();
    }

    /**
     * Refresh Rating View for any changes
     */
    public final void refreshRatingViews() {
        // For example, rating 3 sets stars 0 to 2 to ic_star and stars 3 and 4 to ic_star_blur.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? R.drawable.ic_star : R.drawable.ic_star_blur);
        }

        // Below 4 the button reads feed_back, matching the feedback path in onClick, while 4 and 5
        // read submit.
        submitButton.setText(rating < 4 ? R.string.feed_back : R.string.submit);

        // Rating 0 leaves the emoji unchanged, and this method is only called after a star has set
        // a value from 1 to 5.
        if (rating == 1) {
            emojiView.setImageResource(R.drawable._one_star);
        } else if (rating == 2) {
            emojiView.setImageResource(R.drawable._two_star);
        } else if (rating == 3) {
            emojiView.setImageResource(R.drawable._three_star);
        } else if (rating == 4) {
            emojiView.setImageResource(R.drawable._four_star);
        } else if (rating == 5) {
            emojiView.setImageResource(R.drawable._five_star);
        }

    }
}
