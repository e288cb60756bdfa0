package app.download.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;

public final class ProfileClickListener implements View.OnClickListener {
    public final InstaFragment fragment;

    public ProfileClickListener(InstaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaFragment fragment = this.fragment;
        // Every click builds a new dialog and replaces profilePicDialog, which
        // DismissClickListener later closes.
        fragment.profilePicDialog = new Dialog(fragment.getLifecycleActivity());
        fragment.profilePicDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Feature 1 is FEATURE_NO_TITLE. It has to be requested before setContentView.
        fragment.profilePicDialog.requestWindowFeature(1);
        fragment.profilePicDialog.setContentView(R.layout.profile_pic_dailog);
        fragment.profilePicDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(fragment.profilePicDialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT for both sides, so the dialog fills the screen. setCancelable(false)
        // leaves the close icon as the only way out.
        layoutParams.width = -1;
        layoutParams.height = -1;
        fragment.profilePicDialog.getWindow().setAttributes(layoutParams);
        Button downloadButton = fragment.profilePicDialog.findViewById(R.id.download);
        ImageView profileImage = fragment.profilePicDialog.findViewById(R.id.img_profile);
        ((ImageView) fragment.profilePicDialog.findViewById(R.id.cloase)).setOnClickListener(new DismissClickListener(fragment));
        // An empty profilePicUrl skips the image load, but the dialog is still shown.
        if (!fragment.profilePicUrl.equals("")) {
            Glide.with(fragment.getLifecycleActivity()).load(fragment.profilePicUrl).into(profileImage);
        }
        downloadButton.setOnClickListener(new ProfilePicDownloadListener(fragment));
        Dialog dialog = fragment.profilePicDialog;
        if (dialog != null && !dialog.isShowing()) {
            fragment.profilePicDialog.show();
        }
    }
}
