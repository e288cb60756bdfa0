/*
 * Opens a full-screen profile picture dialog for DownloadFragment on click. The new dialog is
 * stored in the fragment's infoDialog field before the close image gets a DismissClickListener,
 * which dismisses it through that field.
 */
package app.download.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;

public final class ProfileClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public ProfileClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        // Each click makes a new dialog and overwrites infoDialog; a previous dialog is not
        // dismissed here.
        fragment.infoDialog = new Dialog(fragment.getActivity());
        fragment.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FEATURE_NO_TITLE has to be requested before setContentView.
        fragment.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.infoDialog.setContentView(R.layout.profile_pic_dailog);
        // With cancel off, back presses and outside taps do not close it; the close image is the
        // way out.
        fragment.infoDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(fragment.infoDialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        layoutParams.width = -1;
        layoutParams.height = -1;
        fragment.infoDialog.getWindow().setAttributes(layoutParams);
        Button downloadButton = fragment.infoDialog.findViewById(R.id.download);
        ImageView profileImage = fragment.infoDialog.findViewById(R.id.img_profile);
        ((ImageView) fragment.infoDialog.findViewById(R.id.cloase)).setOnClickListener(new DismissClickListener(fragment));
        // With an empty profilePicUrl no image is loaded.
        if (!fragment.profilePicUrl.equals("")) {
            Glide.with(fragment.getActivity()).load(fragment.profilePicUrl).into(profileImage);
        }
        downloadButton.setOnClickListener(new SavePhotoClickListener(fragment));
        Dialog dialog = fragment.infoDialog;
        if (dialog != null && !dialog.isShowing()) {
            fragment.infoDialog.show();
        }
    }
}
