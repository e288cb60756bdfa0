package com.daltenia.hide.photo.videolock.feed;

import app.network.auth.AuthHeaderInterceptor;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import o.j1.c;
import o.r0;

import r.o1;

public class FeedBackClient {
    /**
     * The base URL ends in "/", so the relative path "feedback" in FeedbackService resolves under
     * /api/.
     */
    public static final String BASE_URL_Feedback = "https://feedback.example/api/";
    private static o1 retrofitfeedback;

    /**
     * Built only on the first call and cached in a static field. Every later caller shares the
     * same interceptor, timeouts and Gson converter.
     */
    public static o1 getClientfeedback() {
        if (retrofitfeedback == null) {
            o1.a builder = new o1.a();
            builder.a(BASE_URL_Feedback);
            r0.a clientBuilder = new r0.a();
            clientBuilder.a(AuthHeaderInterceptor.instance);
            TimeUnit unit = TimeUnit.SECONDS;
            // Both fields get the same 100-second value.
            clientBuilder.r = c.b("timeout", 100L, unit);
            clientBuilder.s = c.b("timeout", 100L, unit);
            builder.b = new r0(clientBuilder);
            Gson gson = new Gson();
            r.w1.a.a converter = new r.w1.a.a(gson);
            builder.d.add(converter);
            retrofitfeedback = builder.b();
        }
        return retrofitfeedback;
    }
}
