/*
 * Builds and shows a dialog using the bottom_dialog style and the icon_layout content on each
 * click. The seticon view closes the dialog. Each of im1 to im6 gets a listener that picks one
 * name and passes the rest to the fragment's setAppIcon.
 */
package app.applock.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

import java.util.Objects;

public final class IconPickerClickListener implements View.OnClickListener {
    public final Fragment_ApplockSetting fragment;

    public IconPickerClickListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment_ApplockSetting fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // A new Dialog is built on every click, so each listener holds the dialog it must dismiss.
        // getActivity() must not be null at this point.
        final Dialog dialog = new Dialog(fragment.getActivity(), R.style.bottom_dialog);
        dialog.setContentView(R.layout.icon_layout);
        // A tap outside the dialog also closes it, with no icon change.
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.seticon).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.im1).setOnClickListener(new IconSettingsClickListener(fragment, dialog));
        dialog.findViewById(R.id.im3).setOnClickListener(new IconMessageClickListener(fragment, dialog));
        dialog.findViewById(R.id.im2).setOnClickListener(new IconCameraClickListener(fragment, dialog));
        dialog.findViewById(R.id.im4).setOnClickListener(new IconCalClickListener(fragment, dialog));
        dialog.findViewById(R.id.im5).setOnClickListener(new IconClockClickListener(fragment, dialog));
        dialog.findViewById(R.id.im6).setOnClickListener(new IconFileClickListener(fragment, dialog));

        // show() comes last, so every listener is in place before the user can tap.
        dialog.show();
    }
}
