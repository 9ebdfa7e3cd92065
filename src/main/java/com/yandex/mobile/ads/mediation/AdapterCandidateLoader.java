package com.yandex.mobile.ads.mediation;

import android.content.Context;

import com.yandex.mobile.ads.data.ItemConfig;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.mediation.events.MediationEventReporter;
import com.yandex.mobile.ads.utils.ReflectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates adapters, that implement given interface.
 *
 * How: walks through the list of adapters and tries to load them one by one.
 *
 * @param <T> type of the adapter to load
 */
public final class AdapterCandidateLoader<T> {

    // Index of the next adapter config to try; configs already tried are not tried again.
    private int currentIndex;

    private final ParcelableItems adapterConfigs;
    private final RequestParametersProvider parametersProvider;
    private final MediationEventReporter eventReporter;

    /**
     * @param adapterConfigs configs of adapters that will be used by a loader.
     * @param parametersProvider provider of parameters for loaded adapters
     * @param eventReporter a reporter responsible for event submission
     */
    public AdapterCandidateLoader(ParcelableItems adapterConfigs,
                           RequestParametersProvider parametersProvider,
                           MediationEventReporter eventReporter) {
        this.adapterConfigs = adapterConfigs;
        this.parametersProvider = parametersProvider;
        this.eventReporter = eventReporter;
    }

    private void reportFailure(Context applicationContext, ItemConfig adapterConfig, String reason) {
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("reason", reason);
        eventReporter.reportAdapterInvalid(applicationContext, adapterConfig, parameters);
    }

    /**
     * Attempts to create a candidate, and reports failures.
     * @return the next adapter that could be created, or null if none is left.
     */
    public final LoadedAdapter<T> createAdapter(
            Context applicationContext, Class<T> clazz) {

        LoadedAdapter<T> candidate = null;
        List<ItemConfig> items = this.adapterConfigs.getItems();
        // Stops at the first adapter created, or at the end of the list; an empty list gives null
        // at once.
        while (candidate == null && this.currentIndex < items.size()) {
            // The index advances before creation, so a config that fails is never retried on a
            // later call.
            ItemConfig adapterConfig = items.get(this.currentIndex++);
            final String adapterClassName = adapterConfig.getName();

            try {
                // Empty args ask for the no-argument constructor.
                Object[] args = new Object[0];
                final Class<?> adapterClass = Class.forName(adapterClassName);
                final Object adapterObject = ReflectionUtils.newInstance(adapterClass, args);
                final T adapter = clazz.cast(adapterObject);
                // Cast of null yields null, so a null instance moves on to the next config without
                // a report.
                if (adapter != null) {
                    candidate = new LoadedAdapter<>(adapter, adapterConfig, parametersProvider);
                }
            } catch (ClassNotFoundException e) {
                reportFailure(applicationContext, adapterConfig, "could_not_create_adapter");
            } catch (ClassCastException e) {
                reportFailure(applicationContext, adapterConfig, "does_not_conform_to_protocol");
            } catch (Exception e) {
                // ignore and continue
            }
        }

        return candidate;
    }
}
