/*
 * Shows a tooltip explaining profile picture download, anchored to the tapped view. The guide
 * places itself automatically and closes when the user touches outside it. The title text size is
 * 14 and the content text size is 12.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public final class ProfileTipClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public ProfileTipClickListener(DownloadFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        Context activity = this.fragment.getActivity();

        new GuideView.Builder(activity)
                .setTitle(".....Download Profile.....")
                .setContentText("you can download profile picture of you selected image.")
                .setTargetView(view)
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.outside)
                .setTitleTextSize(14)
                .setContentTextSize(12)
                .build()
                .show();
    }
}
