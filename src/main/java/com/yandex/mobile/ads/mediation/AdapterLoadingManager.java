/*
 * Drives a mediation waterfall. loadAdapter takes adapters from the AdapterSelector one at a time
 * until one starts loading without throwing, and handleLoadError reports the failure, destroys
 * that adapter and moves on to the next. The chosen adapter stays in currentAdapter, which
 * reportSuccess, onClick, onImpression and destroyAdapter all act on; none of them reports
 * anything while it is null. Exceptions from adapters become ADAPTER_INVALID events instead of
 * propagating, and AdEventNotifier is told when the selector runs dry.
 */
package com.yandex.mobile.ads.mediation;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.data.ItemConfig;
import com.yandex.mobile.ads.mediation.events.MediationEventReporter;
import com.yandex.mobile.ads.tracking.UrlTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages loading process, including adapter reporting and notifying responsible components.
 *
 * @param <T> type of the adapter interface, that will be used.
 * @param <L> type of the adapter listener interface, that will be used.
 */
public final class AdapterLoadingManager<T, L> {

    private final AdapterLoader<T, L> adapterLoader;
    private final AdEventNotifier eventNotifier;
    private final AdapterSelector<T> adapterSelector;
    private final MediationEventReporter eventReporter;
    /**
     * Set by loadAdapter; null before the first load and after the selector has returned no
     * adapter.
     */
    private LoadedAdapter<T> currentAdapter;

    public AdapterLoadingManager(AdapterLoader<T, L> adapterLoader,
                                 MediationEventReporter eventReporter,
                                 AdapterSelector<T> adapterSelector,
                                 AdEventNotifier eventNotifier) {
        this.adapterLoader = adapterLoader;
        this.eventNotifier = eventNotifier;
        this.adapterSelector = adapterSelector;
        this.eventReporter = eventReporter;
    }

    private void reportAdapterException(Context applicationContext,
                                        Throwable exception,
                                        ItemConfig adapterConfig) {
        Map<String, String> exceptionInfo = new HashMap<>();
        exceptionInfo.put("exception_in_adapter", exception.toString());

        // The reason is a nested map, e.g.
        // {reason={exception_in_adapter=java.lang.IllegalStateException: boom}}, unlike the flat
        // string reason AdapterCandidateLoader sends.
        Map<String, Object> reasonInfo = new HashMap<>();
        reasonInfo.put("reason", exceptionInfo);

        eventReporter.reportAdapterInvalid(applicationContext, adapterConfig, reasonInfo);
    }

    private void reportEvent(Context applicationContext, Map<String, Object> parameters) {
        // Events are tied to the current adapter's config, so a status reported with no current
        // adapter is dropped.
        if (this.currentAdapter != null) {
            ItemConfig adapterConfig = this.currentAdapter.getAdapterConfig();
            eventReporter.reportAdapterResponse(applicationContext, adapterConfig, parameters);
        }
    }

    /**
     * Calls {@code Adapter.destroy} on current adapter if it is not null.
     */
    public final void destroyAdapter(Context applicationContext) {
        if (this.currentAdapter != null) {
            // Throwables from the adapter's teardown are reported, not rethrown, so
            // handleLoadError can still go on to the next adapter.
            try {
                adapterLoader.destroy(this.currentAdapter.getAdapter());
            } catch (Throwable e) {
                reportAdapterException(
                        applicationContext, e, this.currentAdapter.getAdapterConfig());
            }
        }
    }

    /**
     * Notifies adapter manager that previous adapter could not load, so manager can load
     * next adapter.
     * @param error error with which adapter failed
     */
    public final void handleLoadError(Context applicationContext,
                                      AdRequestError error,
                                      L loaderParameter) {
        // Order matters: the error is reported and the adapter destroyed while currentAdapter
        // still points to the failed one, because loadAdapter then replaces it.
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("status", "error");
        parameters.put("error_code", error.getCode());
        reportEvent(applicationContext, parameters);
        destroyAdapter(applicationContext);
        loadAdapter(applicationContext, loaderParameter);
    }

    /**
     * Loads next adapter to try.
     */
    public final void loadAdapter(Context applicationContext, L loaderParameter) {
        // Loops so that an adapter whose load throws is reported and skipped within this call. The
        // loop ends at the first load that returns normally or when the selector returns null.
        while (true) {
            this.currentAdapter = adapterSelector.getNextAdapter(applicationContext);
            if (this.currentAdapter == null) {
                // No adapters left.
                eventNotifier.notifyEvent();
                break;
            }

            ItemConfig adapterConfig = this.currentAdapter.getAdapterConfig();
            // Sent before loading, so an adapter that throws gets both an ADAPTER_REQUEST and an
            // ADAPTER_INVALID event.
            eventReporter.reportAdapterRequest(applicationContext, adapterConfig);
            try {
                adapterLoader.load(applicationContext,
                        this.currentAdapter.getAdapter(),
                        loaderParameter,
                        this.currentAdapter.getRequestParameters(),
                        this.currentAdapter.getAdapterParameters());
                // A normal return ends the search and leaves this adapter current for later
                // success, error, click and impression calls.
                break;
            } catch (Throwable exception) {
                reportAdapterException(applicationContext, exception, adapterConfig);
            }
        }
    }

    /**
     * Asks adapter manager to report click event.
     */
    public final void onClick(Context applicationContext) {
        if (this.currentAdapter != null) {
            ItemConfig adapterConfig = this.currentAdapter.getAdapterConfig();
            // Each click URL is tracked before the CLICK event is sent; a null list skips tracking
            // but still sends the event.
            List<String> clicks = adapterConfig.getClickUrls();
            if (clicks != null) {
                for (String url : clicks) {
                    UrlTracker.trackUrl(applicationContext, url);
                }
            }
            eventReporter.reportClick(applicationContext,adapterConfig);
        }
    }

    /**
     * Asks adapter manager to report impression event.
     */
    public final void onImpression(Context applicationContext) {
        if (this.currentAdapter != null) {
            ItemConfig adapterConfig = this.currentAdapter.getAdapterConfig();
            // Same pattern as onClick, but with impression URLs and the two impression-tracking
            // events.
            List<String> impressionUrls = adapterConfig.getImpressionUrls();
            if (impressionUrls != null) {
                for (String url : impressionUrls) {
                    UrlTracker.trackUrl(applicationContext, url);
                }
            }
            eventReporter.reportImpression(applicationContext,adapterConfig);
        }
    }

    /**
     * Reports success event to adapter manager. Event then reported by manager.
     */
    public final void reportSuccess(Context applicationContext) {
        // Only a status entry is added here; the reporter merges it with the block and adapter
        // keys, so the event carries, for example, status=success beside adapter=<config name>.
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("status", "success");
        reportEvent(applicationContext, parameters);
    }
}
