// Stand-in for the app's feedback endpoint (a server that can't be had here): a small HTTP server on
// 127.0.0.1 that takes the form post at <base>/feedback and answers it from what it received, in the
// JSON the app reads ({"status":..., "message":...}). Point the app at it with the system property
// feedback.base.url = baseUrl(). Run alone: java feedbackstub.FeedbackServer [PORT].
package feedbackstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackServer {
    /** The form fields a post must fill; the others (app, package, device, versions) are kept as sent. */
    public static final String[] REQUIRED = {"title", "description"};

    private final HttpServer server;
    /** Each post's form fields plus its Authorization header (under "Authorization"), in arrival order. */
    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/feedback", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            reply.put("status", false);
            reply.put("message", "Only POST is taken");
        } else {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Map<String, String> record = new LinkedHashMap<>(form);
            record.put("Authorization", auth);
            received.add(record);
            String missing = null;
            for (String field : REQUIRED) {
                String value = form.get(field);
                if (missing == null && (value == null || value.trim().isEmpty())) {
                    missing = field;
                }
            }
            if (auth == null || auth.isEmpty()) {
                code = 401;
                reply.put("status", false);
                reply.put("message", "Missing Authorization header");
            } else if (missing != null) {
                reply.put("status", false);
                reply.put("message", "Missing field: " + missing);
            } else {
                reply.put("status", true);
                reply.put("message", "Thank you for your feedback: " + form.get("title"));
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("feedback.base.url=" + server.baseUrl());
    }
}
