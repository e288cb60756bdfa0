/*
 * Handles each response in the OkHttp chain: non-200 responses pass through untouched. For a 200
 * it reads the whole body, re-serializes it through JSONObject, logs it in chunks and returns a
 * copy carrying the new body. A socket timeout is printed and rethrown.
 */
package instagram.api;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class ResponseLoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            response = chain.proceed(chain.request());
            if (response.code() != 200) {
                return response;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw e;
        }
        // string() consumes the body, so every path after this must return a response built with a
        // fresh body.
        final String raw = response.body().string();
        try {
            // A body that is not a JSON object, such as an array or HTML, throws here and is
            // handled below by restoring the raw text.
            final String body = new JSONObject(raw).toString();
            String temp = "" + body;
            final int maxLogSize = 4050;
            // Splits the body into 4050-character pieces. For a length of 9000 it logs 0-4050,
            // 4050-8100 and 8100-9000; an exact multiple such as 8100 adds one empty last piece.
            for (int i = 0; i <= temp.length() / maxLogSize; i++) {
                final int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > temp.length() ? temp.length() : end;
                Log.d("Response::", temp.substring(start, end));
            }
            // Only the body is replaced; every other field is copied from the original response.
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), body);
            return response.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback keeps the original text so callers still get a readable body.
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), raw)).build();
        }
    }
    
    public ResponseLoggingInterceptor(final ApiClient api) {
        super();
        this.api = api;
    }
    
    public final ApiClient api;
}
