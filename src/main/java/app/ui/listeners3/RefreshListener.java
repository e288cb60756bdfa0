/*
 * Swipe-to-refresh handler for Instagram_Login_Activity whose onRefresh is empty, so pulling to
 * refresh starts no work here.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltenia.hide.photo.videolock.downloader.activities.Instagram_Login_Activity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Instagram_Login_Activity activity;

    public RefreshListener(Instagram_Login_Activity instagram_Login_Activity) {
        this.activity = instagram_Login_Activity;
    }

    @Override
    public void onRefresh() {
    }
}
