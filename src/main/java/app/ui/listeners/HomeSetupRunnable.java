/*
 * Finishes setting up the home screen: it fills the pager with list pages, links the tab bar to
 * it, and shows a one-time notice on some devices.
 */
package app.ui.listeners;

import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_ListFragment;
import com.google.android.material.tabs.TabLayout;

public final class HomeSetupRunnable implements Runnable {
    public final Activity_Home activity;

    public HomeSetupRunnable(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPager viewPager = this.activity.viewPager;
        // When the activity has no pager, tab setup is skipped, but the notice check below still
        // runs.
        if (viewPager != null) {
            // The activity's progress dialog is passed to the adapter so the list pages can show
            // progress.
            viewPager.setAdapter(new Adapter_ListFragment(this.activity.getSupportFragmentManager(), this.activity.progressDialog));
            ((TabLayout) this.activity.findViewById(R.id.tablayout)).setupWithViewPager(this.activity.viewPager);
            this.activity.viewPager.getAdapter().notifyDataSetChanged();
        }
        // On Xiaomi devices the notice is shown only once.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && this.activity.sharedPreferences.getInt("msg1", 0) == 0) {
            this.activity.showtext();
            // Storing 1 makes the msg1 check fail on later runs, and apply updates the in-memory
            // value at once, so a second run in this process also skips it.
            this.activity.editor.putInt("msg1", 1);
            this.activity.editor.apply();
        }
    }
}
