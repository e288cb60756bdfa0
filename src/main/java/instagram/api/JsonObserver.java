/*
 * Relays each JsonObject, error and completion from an Observable to the wrapped
 * DisposableObserver unchanged. onSubscribe ignores its Disposable, so the wrapped observer never
 * receives one, and the client argument is not stored.
 */
package instagram.api;

import io.reactivex.observers.DisposableObserver;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class JsonObserver implements Observer<JsonObject> {
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onNext(JsonObject jsonObject) {
        observer.onNext(jsonObject);
    }
    
    @Override
    public void onError(Throwable e) {
        this.observer.onError(e);
    }
    
    @Override
    public void onComplete() {
        observer.onComplete();
    }
    
    public JsonObserver(final InstaApiClient client, DisposableObserver observer) {
        super();
        this.observer = observer;
    }
    
    public final DisposableObserver observer;
}
