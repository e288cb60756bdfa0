package standin.web;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the Instagram and Facebook web servers (not reachable from this machine): an
 * HTTP server on 127.0.0.1 that serves whatever a run or test put in it, by path. route(host...)
 * sends plain-HTTP requests for those host names to it (as an HTTP proxy, so the app's own URLs and
 * host checks stay unchanged); every other host goes out directly. The request headers of the last
 * request to each path are kept, e.g. to see the Cookie the app sent.
 */
public final class StandInWebServer {
    private static StandInWebServer current;
    private static final Set<String> ROUTED = ConcurrentHashMap.newKeySet();
    private static final ProxySelector ROUTER = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            StandInWebServer server = current;
            if (server != null && "http".equals(uri.getScheme()) && ROUTED.contains(uri.getHost())) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
            }
            return Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, Map<String, List<String>>> requests = new ConcurrentHashMap<>();

    private StandInWebServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, exchange.getRequestHeaders());
            byte[] body = bodies.get(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", types.get(path));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * Makes the JVM's proxy selector send routed hosts to the current server (HTTP clients read it
     * when they are built, so a run installs it before any client exists).
     */
    public static void install() {
        ProxySelector.setDefault(ROUTER);
    }

    /** Starts a server (stopping the previous one) and makes it the target of routed hosts. */
    public static synchronized StandInWebServer start() throws IOException {
        stop();
        current = new StandInWebServer();
        install();
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
        ROUTED.clear();
    }

    /** Sends plain-HTTP requests for these host names to this server. */
    public StandInWebServer route(String... hosts) {
        Collections.addAll(ROUTED, hosts);
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A URL of this server itself, e.g. for media that a page or JSON points at. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public StandInWebServer put(String path, String contentType, byte[] body) {
        bodies.put(path, body);
        types.put(path, contentType);
        return this;
    }

    public StandInWebServer put(String path, String contentType, String body) {
        return put(path, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The headers of the last request for this path, or null if none came. */
    public Map<String, List<String>> lastRequest(String path) {
        return requests.get(path);
    }
}
