/*
 * Session start message: the builder takes the advertising ID, device UID, MAC address and app ID
 * from its providers together with a start time, and toJsonObject() writes them as JSON fields.
 */
package com.vungle.publisher.protocol.model;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Vungle session start message.
 */
public final class SessionStartMessage extends JsonMessage {

    /**
     *  {@link SessionStartMessage} builder.
     */
    public static class Builder {

        DeviceIdProvider idProvider;
        AppInfo appInfo;

        public Builder(DeviceIdProvider idProvider, AppInfo appInfo) {
            this.idProvider = idProvider;
            this.appInfo = appInfo;
        }

        /**
         * Each call asks the providers again, so two messages built at different times can carry
         * different IDs.
         */
        public final SessionStartMessage build(long startTime) {
            SessionStartMessage start = new SessionStartMessage();
            start.advertisingId = idProvider.getAdvertisingId();
            start.deviceUid = idProvider.getDeviceUid();
            start.macAddress = idProvider.getMacAddress();
            start.appId = appInfo.getAppId();
            start.startTime = startTime;
            return start;
        }

    }

    String advertisingId;

    String deviceUid;

    String macAddress;

    String appId;

    Long startTime;

    SessionStartMessage() {
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject json = super.toJsonObject();

        // putOpt skips null values, so a device with no advertising ID, UID or MAC address leaves
        // those keys out.
        json.putOpt("ifa", advertisingId);
        json.putOpt("isu", deviceUid);
        json.putOpt("mac", macAddress);
        checkRequired("pubAppId", appId);
        // A null appId or startTime only triggers a warning; org.json's put with a null value
        // removes the key, so that field is left out of the body.
        json.put("pubAppId", appId);
        checkRequired("start", startTime);
        json.put("start", startTime);

        return json;
    }

    @Override
    public final Object toValue() throws JSONException {
        return toJsonObject();
    }
}
