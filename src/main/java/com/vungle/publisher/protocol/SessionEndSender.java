/*
 * Turns a start and end time into a session end request and wraps it in an HTTP transaction on the
 * held transport; the transaction is returned without being run, so the caller must execute it.
 */
package com.vungle.publisher.protocol;

import com.vungle.publisher.net.http.HttpTransaction;
import com.vungle.publisher.net.http.HttpTransport;

import org.json.JSONException;

/**
 * Creates transactions for session end requests.
 */
public class SessionEndSender extends HttpTransaction.Factory {

    HttpTransport transport;

    SessionEndRequest.Builder builder;

    public SessionEndSender(HttpTransport transport, SessionEndRequest.Builder builder) {
        this.transport = transport;
        this.builder = builder;
    }

    public final HttpTransaction send(long startTime, long endTime) throws JSONException {
        return super.create(builder.buildSessionEnd(startTime, endTime), transport);
    }

}
