/*
 * Relays each Story_Model, error and completion from an Observable to the wrapped
 * DisposableObserver unchanged. onSubscribe drops its Disposable, so the wrapped observer never
 * gets one. The client argument is not stored.
 */
package instagram.api;

import io.reactivex.observers.DisposableObserver;

import com.daltenia.hide.photo.videolock.downloader.model.story.Story_Model;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StoryObserver implements Observer<Story_Model> {
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onNext(Story_Model story) {
        observer.onNext(story);
    }
    
    @Override
    public void onError(Throwable e) {
        this.observer.onError(e);
    }
    
    @Override
    public void onComplete() {
        observer.onComplete();
    }
    
    public StoryObserver(final InstaApiClient client, DisposableObserver observer) {
        super();
        this.observer = observer;
    }
    
    
    /**
     * Every event is forwarded to this observer, which must be non-null.
     */
    public final DisposableObserver observer;
}
