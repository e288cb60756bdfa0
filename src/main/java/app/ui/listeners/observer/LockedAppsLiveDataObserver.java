package app.ui.listeners.observer;

import androidx.lifecycle.Observer;

import com.daltenia.hide.photo.videolock.applock.adapter.LockedAppsAdapter;
import com.daltenia.hide.photo.videolock.applock.fragment.LockedAppsFragment;

/**
 * Rebuilds the Locked tab's list when the All tab reports a change (true); the first, false,
 * value is ignored.
 */
public final class LockedAppsLiveDataObserver implements Observer<Boolean> {
    public final LockedAppsFragment fragment;

    public LockedAppsLiveDataObserver(LockedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean changed) {
        if (changed != null && changed && this.fragment.getActivity() != null) {
            this.fragment.adapterForLockedApps = new LockedAppsAdapter(this.fragment.getActivity(), this.fragment.appLockSize);
            this.fragment.recyclerView.setAdapter(this.fragment.adapterForLockedApps);
        }
    }
}
