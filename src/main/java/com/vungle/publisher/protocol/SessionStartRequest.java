/*
 * Builds the POST request that reports a session start, with a JSON body of device IDs, app ID and
 * start time.
 */
package com.vungle.publisher.protocol;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceInfo;
import com.vungle.publisher.net.http.HttpRequest;
import com.vungle.publisher.protocol.model.SessionStartMessage;

import org.json.JSONException;

/**
 * Represents a Vungle protocol session start request.
 */
public final class SessionStartRequest extends ProtocolRequest {

    /**
     *  {@link SessionStartRequest} builder.
     */
    public static class Builder extends ProtocolRequest.Builder {

        SessionStartMessage.Builder builder;

        public Builder(DeviceInfo deviceInfo, AppInfo appInfo, String url,
                SessionStartMessage.Builder builder) {
            super(deviceInfo, appInfo, url);
            this.builder = builder;
        }

        @Override
        protected HttpRequest createRequest() {
            return new SessionStartRequest();
        }

        /**
         *  Builds a session start request with a JSON body.
         */
        protected final SessionStartRequest buildSessionStart(long startTime)
                throws JSONException {
            // prepare() supplies the common headers; the cast depends on createRequest() returning
            // a SessionStartRequest.
            SessionStartRequest request = (SessionStartRequest) super.prepare();
            request.headers.putString("Content-Type", "application/json");
            // The endpoint name is appended with no separator, so url must already end with one.
            request.url = url + "sessionStart";

            // Device and app IDs are read from their providers at this call, not when the builder
            // was made.
            SessionStartMessage message = builder.build(startTime);

            request.body = message.toJsonString();
            return request;
        }

    }

    @Override
    protected Method getMethod() {
        return Method.POST;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.sessionStart;
    }

    protected SessionStartRequest() {
    }
}
