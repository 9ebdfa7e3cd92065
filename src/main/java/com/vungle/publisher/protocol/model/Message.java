/*
 * Base for protocol messages that turns toValue() into a JSON string; a null value gives a null
 * string.
 */
package com.vungle.publisher.protocol.model;

import com.vungle.log.Logger;

import org.json.JSONException;

/**
 * Abstract Vungle protocol message.
 */
public abstract class Message<T> {

    /**
     * Only logs a warning for a null required field; serialization still goes on.
     */
    protected static void checkRequired(String field, Object value) {
        if (value == null) {
            String message = "null " + field + " is required output";
            Logger.warn("VungleProtocol", message);
        }
    }

    public abstract T toValue() throws JSONException;

    public final String toJsonString() throws JSONException {
        Object value = toValue();
        return value != null ? value.toString() : null;
    }
}
