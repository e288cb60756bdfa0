package app.download.ui;

import com.daltenia.hide.photo.videolock.downloader.model.Response_Model;
import com.google.gson.reflect.TypeToken;

/**
 * A Gson TypeToken subclass that captures Response_Model as the target type.
 */
public class ResponseTypeToken extends TypeToken<Response_Model> {
    public ResponseTypeToken() {
    }
}
