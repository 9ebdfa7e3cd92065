/*
 * Stand-in for the remote hosts that can't be reached here (the playlist host, the ad servers):
 * a small HTTP server on the loopback address. It answers GET with the body given for the path
 * (404 for any other path) and records the method, path and body of every request it receives.
 */
package loopback;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoopbackServer implements AutoCloseable {

    /** One request as received. */
    public static class Received {
        public final String method;
        public final String path;
        public final String body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> headers = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String target = query == null ? path : path + "?" + query;
            byte[] request = exchange.getRequestBody().readAllBytes();
            received.add(new Received(exchange.getRequestMethod(), target,
                    new String(request, StandardCharsets.UTF_8)));
            // Any method other than GET gets 200 with no body, even for a path never served; the
            // lookup ignores the query.
            byte[] body = "GET".equals(exchange.getRequestMethod()) ? bodies.get(path) : new byte[0];
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                headers.getOrDefault(path, Map.of()).forEach(exchange.getResponseHeaders()::add);
                // A length of -1 tells HttpServer there is no body; 0 would mean chunked.
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** Serves the body for GET of the path. */
    public LoopbackServer serve(String path, byte[] body) {
        bodies.put(path, body);
        return this;
    }

    public LoopbackServer serve(String path, String body) {
        return serve(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds an answer header for the path. */
    public LoopbackServer header(String path, String name, String value) {
        headers.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(name, value);
        return this;
    }

    /** The address of the path on this server, such as http://127.0.0.1:PORT/path. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<Received> received() {
        return received;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
