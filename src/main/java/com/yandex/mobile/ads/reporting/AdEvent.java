/*
 * Describes one ad lifecycle event as a type from a fixed set plus a map of parameters.
 * AdEventReporter writes it to the log under the type's lower-cased name.
 */
package com.yandex.mobile.ads.reporting;

import java.util.Map;

/**
 * An event of an ad's life, with its parameters.
 */
public final class AdEvent {

    public enum AdEventType {
        ADAPTER_REQUEST,
        ADAPTER_RESPONSE,
        ADAPTER_INVALID,
        CLICK,
        IMPRESSION_TRACKING_START,
        IMPRESSION_TRACKING_SUCCESS,
        DEEPLINK,
        FEEDBACK,
        SHORTCUT
    }

    private final AdEventType type;
    /**
     * Empty for events recorded through AdEventReporter.record.
     */
    private final Map<String, Object> parameters;

    public AdEvent(final AdEventType type, final Map<String, Object> parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    public final AdEventType getType() {
        return type;
    }

    public final Map<String, Object> getParameters() {
        return parameters;
    }
}
