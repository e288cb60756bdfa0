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
    /** The private API's base; a run on this machine may point it at a local stand-in. */
    public static String apiBase = "https://i.instagram.com/api/v1/";

    public void fetchPostJson(DisposableObserver observer, String url, String cookie) {
        ApiClient.instance.getService().fetchJson(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonObserver(this, observer));
    }

    public void fetchStories(DisposableObserver observer, String cookie) {
        ApiClient.instance.getService().fetchStories(apiBase + "feed/reels_tray/", cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoryObserver(this, observer));
    }

    public void fetchReelFeed(DisposableObserver observer, String userId, String cookie) {
        ApiClient.instance.getService().fetchFullDetail(apiBase + "users/" + userId + "/full_detail_info/", cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FullDetailObserver(this, observer));
    }
}
