package com.yandex.mobile.ads.mediation;

import android.content.Context;

/**
 * Gives the adapters of one class, one after the other, from the candidate loader.
 *
 * @param <T> type of the adapter
 */
public final class AdapterSelector<T> {

    private final AdapterCandidateLoader<T> candidateLoader;
    private final Class<T> adapterClass;

    public AdapterSelector(AdapterCandidateLoader<T> candidateLoader, Class<T> adapterClass) {
        this.candidateLoader = candidateLoader;
        this.adapterClass = adapterClass;
    }

    /**
     * @return the next adapter, or null when none is left.
     */
    public final LoadedAdapter<T> getNextAdapter(Context applicationContext) {
        // Each call asks the candidate loader again, so the order and the final null depend
        // entirely on it.
        return candidateLoader.createAdapter(applicationContext, adapterClass);
    }
}
