package com.daltenia.hide.photo.videolock.feed;

import app.network.auth.AuthHeaderInterceptor;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedBackClient {
    /**
     * The base URL ends in "/", so the relative path "feedback" in FeedbackService resolves under
     * /api/. The system property "feedback.base.url" points it at another server, e.g. a local
     * stand-in for runs and tests.
     */
    public static final String BASE_URL_Feedback = System.getProperty("feedback.base.url", "https://feedback.example/api/");
    private static Retrofit retrofitfeedback;

    /**
     * Built only on the first call and cached in a static field. Every later caller shares the
     * same interceptor, timeouts and Gson converter.
     */
    public static Retrofit getClientfeedback() {
        if (retrofitfeedback == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL_Feedback);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(AuthHeaderInterceptor.instance);
            TimeUnit unit = TimeUnit.SECONDS;
            // Both timeouts get the same 100-second value.
            clientBuilder.connectTimeout(100L, unit);
            clientBuilder.readTimeout(100L, unit);
            builder.client(clientBuilder.build());
            Gson gson = new Gson();
            GsonConverterFactory converter = GsonConverterFactory.create(gson);
            builder.addConverterFactory(converter);
            retrofitfeedback = builder.build();
        }
        return retrofitfeedback;
    }
}
