/*
 * Turns adapter lifecycle points (request, response, invalid, click, impression) into AdEvents
 * sent through the AdEventReporter singleton for the given Context. Every event carries block_id,
 * adapter and adapter_parameters, built from the AdBlock and the adapter's ItemConfig. The public
 * methods differ only in the event type and the extra parameters they pass.
 */
package com.yandex.mobile.ads.mediation.events;

import android.content.Context;

import com.yandex.mobile.ads.AdBlock;
import com.yandex.mobile.ads.data.ItemConfig;
import com.yandex.mobile.ads.reporting.AdEvent;
import com.yandex.mobile.ads.reporting.AdEvent.AdEventType;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports events of mediation adapters together with the block id and adapter data.
 */
public final class MediationEventReporter {

    /**
     * Read on every event, so the block id sent is whatever the block reports at send time.
     */
    private final AdBlock adBlock;

    public MediationEventReporter(AdBlock adBlock) {
        this.adBlock = adBlock;
    }

    private void sendEvent(Context applicationContext,
                           AdEventType eventType,
                           ItemConfig adapterConfig) {
        // Events with no extra data pass an empty map, so sendEventWithParameters needs no null
        // check.
        sendEventWithParameters(applicationContext, eventType, adapterConfig, Collections.emptyMap());
    }

    private void sendEventWithParameters(Context applicationContext,
                                         AdEventType eventType,
                                         ItemConfig adapterConfig,
                                         Map<String, Object> parameters) {

        // A new map each time, so the caller's parameters map is read but not modified.
        Map<String, Object> eventParameters = new HashMap<>();
        eventParameters.put("block_id", adBlock.getBlockId());
        eventParameters.put("adapter", adapterConfig.getName());
        eventParameters.put("adapter_parameters", adapterConfig.getParams());
        // Added last, so a caller key such as adapter would replace the base value. For example,
        // status=error and error_code from handleLoadError sit beside the three base keys.
        eventParameters.putAll(parameters);

        final AdEvent event = new AdEvent(eventType, eventParameters);
        AdEventReporter.getInstance(applicationContext).report(event);
    }

    /**
     * Sends event about click.
     */
    public final void reportClick(Context applicationContext,
                                  ItemConfig adapterConfig) {
        sendEvent(
                applicationContext,
                AdEventType.CLICK,
                adapterConfig);
    }

    /**
     * Sends event that demonstrates adapter's response.
     */
    public final void reportAdapterResponse(Context applicationContext,
                                            ItemConfig adapterConfig,
                                            Map<String, Object> parameters) {
        sendEventWithParameters(applicationContext, AdEventType.ADAPTER_RESPONSE,
                adapterConfig, parameters);
    }

    /**
     * Reports impression tracking start and success events.
     */
    public final void reportImpression(Context applicationContext, ItemConfig adapterConfig) {
        // Start and success are sent back to back, so each call yields two events.
        sendEvent(applicationContext, AdEventType.IMPRESSION_TRACKING_START, adapterConfig);
        sendEvent(applicationContext, AdEventType.IMPRESSION_TRACKING_SUCCESS, adapterConfig);
    }

    /**
     * Reports event about an invalid adapter.
     */
    public final void reportAdapterInvalid(Context applicationContext,
                                           ItemConfig adapterConfig,
                                           Map<String, Object> reasonInfo) {
        sendEventWithParameters(applicationContext, AdEventType.ADAPTER_INVALID,
                adapterConfig, reasonInfo);
    }

    /**
     * Sent before an adapter's load is attempted, and carries only the base keys.
     */
    public final void reportAdapterRequest(Context applicationContext,
                                           ItemConfig adapterConfig) {
        sendEvent(applicationContext, AdEventType.ADAPTER_REQUEST, adapterConfig);
    }
}
