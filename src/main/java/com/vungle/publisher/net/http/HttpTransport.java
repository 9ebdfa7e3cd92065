/*
 * Sends an HttpRequest over HttpURLConnection, taking the method from the request, each header
 * bundle entry as a request property and the body as UTF-8 when present. It then reads the status
 * code and throws IOException outside 200 to 299. The response body is never read, and the
 * connection is disconnected on every path.
 */
package com.vungle.publisher.net.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests over HttpURLConnection.
 */
public class HttpTransport {

    /**
     * Fails on a non-2xx answer.
     */
    public void send(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.getMethod().name());
            for (String name : request.headers.keySet()) {
                // String.valueOf turns any bundle value into text, so a null value is sent as
                // "null".
                connection.setRequestProperty(name, String.valueOf(request.headers.get(name)));
            }
            if (request.body != null) {
                // Output must be enabled before getOutputStream is called; a request without a
                // body writes nothing.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call completes the exchange and waits for the status: 204 passes, while 301 or
            // 404 throws.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException(request.getMethod() + " " + request.url + ": HTTP " + code);
            }
        } finally {
            // Runs after a failed write or a non-2xx status as well.
            connection.disconnect();
        }
    }
}
