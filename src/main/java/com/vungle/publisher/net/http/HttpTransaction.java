/*
 * Pairs one request with the transport that will send it. Factory.create builds the pair, and
 * execute passes the request to HttpTransport.send, whose IOException reaches the caller.
 */
package com.vungle.publisher.net.http;

import java.io.IOException;

/**
 * A request bound to the transport that sends it.
 */
public class HttpTransaction {

    private final HttpRequest request;
    private final HttpTransport transport;

    /**
     * Package-private, so code outside this package obtains instances through Factory.create.
     */
    HttpTransaction(HttpRequest request, HttpTransport transport) {
        this.request = request;
        this.transport = transport;
    }

    public void execute() throws IOException {
        // Each call sends the request again; nothing records an earlier send.
        transport.send(request);
    }

    /**
     * Creates {@link HttpTransaction}s.
     */
    public static class Factory {

        protected HttpTransaction create(HttpRequest request, HttpTransport transport) {
            return new HttpTransaction(request, transport);
        }
    }
}
