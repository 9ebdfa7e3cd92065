/*
 * Builds the POST request that reports a session end, with a JSON body of the session start fields
 * plus the end time.
 */
package com.vungle.publisher.protocol;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceInfo;
import com.vungle.publisher.net.http.HttpRequest;
import com.vungle.publisher.protocol.model.SessionEndMessage;
import com.vungle.publisher.protocol.model.SessionStartMessage;

import org.json.JSONException;

/**
 * Represents a Vungle protocol session end request.
 */
public final class SessionEndRequest extends ProtocolRequest {

    /**
     *  {@link SessionEndRequest} builder.
     */
    public static class Builder extends ProtocolRequest.Builder {

        /**
         * Its startMessageBuilder supplies the start fields and must be non-null when
         * buildSessionEnd runs, or that call throws NullPointerException.
         */
        SessionEndMessage.Builder builder;

        public Builder(DeviceInfo deviceInfo, AppInfo appInfo, String url,
                SessionEndMessage.Builder builder) {
            super(deviceInfo, appInfo, url);
            this.builder = builder;
        }

        @Override
        protected HttpRequest createRequest() {
            return new SessionEndRequest();
        }

        /**
         *  Builds a session end request with a JSON body.
         */
        protected final SessionEndRequest buildSessionEnd(long startTime, long endTime)
                throws JSONException {
            // prepare() adds the common protocol headers; the cast depends on createRequest()
            // returning a SessionEndRequest.
            SessionEndRequest request = (SessionEndRequest) super.prepare();
            request.headers.putString("Content-Type", "application/json");
            // The endpoint name is joined directly, so url must already end with a path separator;
            // a null url gives the text "nullsessionEnd".
            request.url = url + "sessionEnd";

            // A fresh start message is built from startTime, so the end body repeats the device
            // and app IDs with their current values.
            SessionStartMessage startMessage = builder.startMessageBuilder.build(startTime);

            SessionEndMessage message = SessionEndMessage.Builder.create();
            message.startInfo = startMessage;
            message.endTime = endTime;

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
        return RequestType.sessionEnd;
    }

    protected SessionEndRequest() {
    }

}
