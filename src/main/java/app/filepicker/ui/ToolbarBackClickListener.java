/*
 * Sends a click on the directory screen's back button to the host activity's onBackPressed. The
 * fragment must be attached for getActivity() to return the activity.
 */
package app.filepicker.ui;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final DirectoryFragment fragment;

    public ToolbarBackClickListener(DirectoryFragment directoryFragment) {
        this.fragment = directoryFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
