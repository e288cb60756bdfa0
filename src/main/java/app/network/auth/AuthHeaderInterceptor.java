package app.network.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.k.k_2;
import m.o.b.g_2;

import o.b1;
import o.f0;
import o.h0;
import o.j0;
import o.j1.c;
import o.j1.h.h_2;
import o.l0;
import o.v0;
import o.z0;

/**
 * Interceptor that rebuilds each request with two added header entries before passing it down the
 * chain.
 */
public final class AuthHeaderInterceptor implements l0 {

    /**
     * Holds no state, so one shared instance serves every client.
     */
    public static final AuthHeaderInterceptor instance = new AuthHeaderInterceptor();

    @Override
    public final b1 a(l0.a chain) {
        h_2 realChain = (h_2) chain;
        v0 original = realChain.f;
        Objects.requireNonNull(original);
        g_2.e(original, "request");

        Map<Class<?>, Object> tags = new LinkedHashMap<>();

        j0 url = original.b;
        String method = original.c_3;
        z0 body = original.e;
        // The tag map is copied so the rebuilt request never shares the original's map.
        Map<Class<?>, Object> tags2 = original.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(original.f);
        f0 headerBuilder = original.d.c();

        headerBuilder.a("Authorization", "com.daltenia.hide.photo.videolock");
        headerBuilder.a("content-type", "application/json");

        // A request with no url is rejected with IllegalStateException instead of being sent.
        if (url != null) {
            h0 headers = headerBuilder.c();
            byte[] immutableTagValue = c.a_3;
            g_2.e(tags2, "$this$toImmutableMap");
            // An empty tag map falls back to a shared empty map, and a non-empty one becomes an
            // unmodifiable copy.
            Map immutableTagMap = tags2.isEmpty() ? k_2.e :
                    Collections.unmodifiableMap(new LinkedHashMap(tags2));
            g_2.d(immutableTagMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
            v0 safeRequest = new v0(url, method, headers, body, immutableTagMap);
            return realChain.b(safeRequest);
        }

        throw new IllegalStateException("url == null".toString());
    }
}
