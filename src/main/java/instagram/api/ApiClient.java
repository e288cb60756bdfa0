/*
 * Sets up one shared Retrofit for instagram.com with Gson parsing, RxJava2 Observable calls, and
 * an OkHttp client with 2-minute timeouts and two interceptors. The static initializer builds the
 * instance when the class loads. retrofit is static and assigned only while null, so a later
 * constructor call builds an OkHttpClient that is never used and leaves the existing Retrofit
 * unchanged.
 */
package instagram.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final ApiClient instance;
    public static Retrofit retrofit;

    public ApiClient() {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and full bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        logging.setLevel(level);
        // keep session cookies out of the log output
        logging.redactHeader("Cookie");
        logging.redactHeader("Set-Cookie");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit  unit = TimeUnit.MINUTES;
        // All three timeouts are set to 2 minutes.
        clientBuilder.readTimeout(2, unit);
        clientBuilder.connectTimeout(2, unit);
        clientBuilder.writeTimeout(2, unit);
        // The interceptor added first is outermost: the body logger below sees the raw network
        // response before ResponseLoggingInterceptor rewrites its body.
        clientBuilder.addInterceptor(new ResponseLoggingInterceptor(this));
        clientBuilder.addInterceptor(logging);
        final OkHttpClient client = clientBuilder.build();
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.instagram.com/");
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            retrofitBuilder.client(client);
            retrofit = retrofitBuilder.build();
        }
    }
    
    /**
     * Builds a new service proxy on each call; its methods return Observables that make the
     * request only when subscribed.
     */
    public InstagramService getService() {
        return retrofit.create(InstagramService.class);
    }
    
    static {
        instance = new ApiClient();
    }
}
