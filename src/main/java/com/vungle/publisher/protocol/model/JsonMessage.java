/*
 * Base for messages serialized as a JSON object: toValue() returns toJsonObject(), which here
 * gives an empty object for subclasses to fill.
 */
package com.vungle.publisher.protocol.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract Vungle protocol JSON object message.
 */
public abstract class JsonMessage extends Message {

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject();
    }

    @Override
    public Object toValue() throws JSONException {
        return toJsonObject();
    }

}
