/*
 * Switches the main screen to the grid layout. It sets mIsGrid and saves it under the "isGrid"
 * preference key, points Adapter_Lazy's static layout at raw_item_grid, then builds a fresh
 * adapter over Activity_Main.imageModels and shows gridView in place of listView.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

public final class GridViewClickListener implements View.OnClickListener {
    public final Activity_Main mainActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Main activity_Main = mainActivity;
        activity_Main.mIsGrid = true;
        activity_Main.editor1.putBoolean("isGrid", true).apply();
        // mLayout and mIsFilledView are static, so they are shared by every Adapter_Lazy instance.
        // They are set here before the new adapter is constructed.
        Adapter_Lazy.mLayout = R.layout.raw_item_grid;
        Adapter_Lazy.mIsFilledView = false;
        activity_Main.mRv_list.setVisibility(View.VISIBLE);
        activity_Main.mRv_grid.setVisibility(View.GONE);
        Adapter_Lazy lazy = new Adapter_Lazy(activity_Main, Activity_Main.imageModels, false);
        activity_Main.lazyAdapter = lazy;
        activity_Main.gridView.setAdapter(lazy);
        activity_Main.gridView.setVisibility(View.VISIBLE);
        activity_Main.listView.setVisibility(View.GONE);
    }
    public GridViewClickListener(Activity_Main activity) {
        this.mainActivity = activity;
    }
}
