package app.ui.listeners.observer;

import androidx.lifecycle.Observer;

import com.daltenia.hide.photo.videolock.applock.fragment.AppListFragment;

/**
 * Reloads the All tab when the Locked tab reports a change (true); the first, false, value is
 * ignored.
 */
public final class AppListLiveDataObserver implements Observer<Boolean> {
    public final AppListFragment fragment;

    public AppListLiveDataObserver(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean changed) {
        if (changed != null && changed && this.fragment.mRecyclerView != null) {
            this.fragment.new LongOperation().execute();
        }
    }
}
