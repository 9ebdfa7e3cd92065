/*
 * Turns a start time into a session start request and wraps it in an HTTP transaction on the held
 * transport, which the caller must still execute.
 */
package com.vungle.publisher.protocol;

import com.vungle.publisher.net.http.HttpTransaction;
import com.vungle.publisher.net.http.HttpTransport;

import org.json.JSONException;

public class SessionStartSender extends HttpTransaction.Factory {

    HttpTransport transport;

    SessionStartRequest.Builder builder;

    public SessionStartSender(HttpTransport transport, SessionStartRequest.Builder builder) {
        this.transport = transport;
        this.builder = builder;
    }

    /**
     * A JSONException from building the body reaches the caller; SessionStartTask catches it.
     */
    public final HttpTransaction send(long startTime) throws JSONException {
        return super.create(builder.buildSessionStart(startTime), transport);
    }

}
