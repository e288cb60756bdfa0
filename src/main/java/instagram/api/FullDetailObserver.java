/*
 * Relays each FullDetail_Model, error and completion from an Observable to the wrapped
 * DisposableObserver unchanged. The Disposable given to onSubscribe is dropped, so the wrapped
 * observer's own onSubscribe is never called. The client argument is not kept.
 */
package instagram.api;

import io.reactivex.observers.DisposableObserver;

import com.daltenia.hide.photo.videolock.downloader.model.story.FullDetail_Model;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FullDetailObserver implements Observer<FullDetail_Model> {
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onNext(FullDetail_Model fullDetail_) {
        observer.onNext(fullDetail_);
    }
    
    @Override
    public void onError(Throwable e) {
        this.observer.onError(e);
    }
    
    @Override
    public void onComplete() {
        observer.onComplete();
    }
    
    public FullDetailObserver(final InstaApiClient client, DisposableObserver observer) {
        super();
        this.observer = observer;
    }
    
  
    public final DisposableObserver observer;
}
