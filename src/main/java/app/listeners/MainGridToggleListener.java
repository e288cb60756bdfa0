/*
 * Switches the main screen to list mode, whatever the class name suggests. It saves isGrid=false
 * in preferences and points the shared adapter settings at the list row layout. It then builds a
 * new adapter over the static image list and attaches it to the list view.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

public final class MainGridToggleListener implements View.OnClickListener {
    public final Activity_Main activity;

    @Override
    public final void onClick(View view) {
        Activity_Main activity = this.activity;

        activity.mIsGrid = false;
        // commit() writes synchronously, so the choice is saved before the views change.
        activity.editor1.putBoolean("isGrid", false);
        activity.editor1.commit();
        // These are static settings shared by every Adapter_Lazy instance, and they are set before
        // the new adapter is built.
        Adapter_Lazy.mLayout = R.layout.raw_item_list;
        Adapter_Lazy.mIsFilledView = false;
        // The recycler pair is toggled opposite to its names: mRv_grid is shown while mRv_list is
        // hidden.
        activity.mRv_list.setVisibility(View.GONE);
        activity.mRv_grid.setVisibility(View.VISIBLE);
        Adapter_Lazy adapter_Lazy = new Adapter_Lazy(activity, Activity_Main.imageModels, false);
        activity.lazyAdapter = adapter_Lazy;
        activity.listView.setAdapter(adapter_Lazy);
        activity.listView.setVisibility(View.VISIBLE);
        activity.gridView.setVisibility(View.GONE);
    }

    public MainGridToggleListener(Activity_Main activity) {
        this.activity = activity;
    }
}
