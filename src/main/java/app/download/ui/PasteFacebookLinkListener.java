/*
 * On click, clears the FacebookFragment's URL field and refills it with lastUrl only when that
 * text is non-empty and contains facebook.com.
 */
package app.download.ui;

import android.view.View;

public final class PasteFacebookLinkListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public PasteFacebookLinkListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment owner = this.fragment;

        try {
            owner.urlInput.setText("");
            // A null lastUrl throws here and is caught, leaving the field cleared.
            if (!owner.lastUrl.equals("") && owner.lastUrl.contains("facebook.com")) {
                owner.urlInput.setText(owner.lastUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
