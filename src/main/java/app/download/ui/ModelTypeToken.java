/*
 * TypeToken subclass that lets Gson read the Model_Json type at runtime.
 */
package app.download.ui;

import com.daltenia.hide.photo.videolock.downloader.model.Model_Json;
import com.google.gson.reflect.TypeToken;

public class ModelTypeToken extends TypeToken<Model_Json> {
    public ModelTypeToken() {
    }
}
