package instagram.api;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes each item, error and completion straight on to the wrapped observer. The Disposable is
 * ignored, so nothing can be cancelled through this class.
 */
public class JsonObserver implements Observer<JsonObject> {
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onNext(JsonObject jsonObject) {
        observer.d(jsonObject);
    }
    
    @Override
    public void onError(Throwable e) {
        this.observer.c(e);
    }
    
    @Override
    public void onComplete() {
        observer.onComplete();
    }
    
    /**
     * The client argument is not kept.
     */
    public JsonObserver(final InstaApiClient client, k.a.l.a observer) {
        super();
        this.observer = observer;
    }
    
    public final k.a.l.a observer;
}
