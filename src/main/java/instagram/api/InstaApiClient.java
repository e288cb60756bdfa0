package instagram.api;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The Instagram calls of the downloader: a post's JSON, the stories tray and one user's reel. Each
 * call runs on the io scheduler and delivers on the main thread to the caller's observer.
 */
public class InstaApiClient {
    public static InstaApiClient instance;
    public static FragmentActivity activity;
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
    public static final String REELS_TRAY_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    public static final String FULL_DETAIL_URL = "https://i.instagram.com/api/v1/users/%s/full_detail_info/";

    public void fetchPostJson(DisposableObserver observer, String url, String cookie) {
        ApiClient.instance.getService().fetchJson(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonObserver(this, observer));
    }

    public void fetchStories(DisposableObserver observer, String cookie) {
        ApiClient.instance.getService().fetchStories(REELS_TRAY_URL, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoryObserver(this, observer));
    }

    public void fetchReelFeed(DisposableObserver observer, String userId, String cookie) {
        ApiClient.instance.getService().fetchFullDetail(String.format(FULL_DETAIL_URL, userId), cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FullDetailObserver(this, observer));
    }
}
