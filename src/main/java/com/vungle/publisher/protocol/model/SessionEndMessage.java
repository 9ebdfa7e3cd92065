/*
 * Session end message whose JSON object is the start message's fields with an end time added.
 */
package com.vungle.publisher.protocol.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Vungle session end message.
 */
public final class SessionEndMessage extends JsonMessage {

    /**
     *  Creates {@link SessionEndMessage}s.
     */
    public static class Builder {

        public SessionStartMessage.Builder startMessageBuilder;

        public static SessionEndMessage create() {
            return new SessionEndMessage();
        }
    }

    public Long endTime;
    public SessionStartMessage startInfo;

    SessionEndMessage() {
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        // Reusing the start message's object puts start and end fields at one level; with no start
        // info, an empty object is used.
        JSONObject json = startInfo != null ? startInfo.toJsonObject() : super
                .toJsonObject();
        checkRequired("end", endTime);
        // With org.json, putting a null value removes the key, so a null endTime yields a body
        // without "end" after the warning.
        json.put("end", endTime);
        return json;
    }

    @Override
    public final Object toValue() throws JSONException {
        return toJsonObject();
    }

}
