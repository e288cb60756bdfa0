/*
 * Declares three GET calls that take a full URL plus Cookie and User-Agent header values and
 * differ only in how the body is parsed: into FullDetail_Model, into Story_Model, or into a raw
 * Gson JsonObject.
 */
package instagram.api;

import io.reactivex.Observable;

import com.daltenia.hide.photo.videolock.downloader.model.story.FullDetail_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Story_Model;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface InstagramService {

    @GET
    Observable<FullDetail_Model> fetchFullDetail(@Url String url,
                                          @Header("Cookie") String cookie,
                                          @Header("User-Agent") String userAgent);
    @GET
    Observable<Story_Model> fetchStories(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
    @GET
    Observable<JsonObject> fetchJson(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
