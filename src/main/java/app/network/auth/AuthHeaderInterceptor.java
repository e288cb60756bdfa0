package app.network.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that rebuilds each request with two added header entries before passing it down the
 * chain.
 */
public final class AuthHeaderInterceptor implements Interceptor {

    /**
     * Holds no state, so one shared instance serves every client.
     */
    public static final AuthHeaderInterceptor instance = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // newBuilder copies the url, method, headers, body and tags, so the rebuilt request never
        // shares the original's tag map.
        Request.Builder builder = original.newBuilder();
        builder.addHeader("Authorization", "com.daltenia.hide.photo.videolock");
        builder.addHeader("content-type", "application/json");
        Request safeRequest = builder.build();
        return chain.proceed(safeRequest);
    }
}
