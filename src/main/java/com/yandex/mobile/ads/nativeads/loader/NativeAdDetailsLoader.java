/*
 * Fetches a native ad's JSON through the default response loader and turns it into ad details by
 * parsing its actions. Every failure ends in null rather than an exception.
 */
package com.yandex.mobile.ads.nativeads.loader;

import android.util.Log;

import com.yandex.mobile.ads.data.TimedValue;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;
import com.yandex.mobile.ads.nativeads.parser.json.action.ActionsParser;
import com.yandex.mobile.ads.response.DefaultResponseLoader;
import com.yandex.mobile.ads.response.ResponseLoader;

import org.json.JSONObject;

/**
 * Loads the native ad at the request's address: GET, then the JSON parsed.
 */
public final class NativeAdDetailsLoader implements ResponseLoader<NativeAdDetails> {

    /**
     * Each details loader gets its own DefaultResponseLoader, which fetches on the calling thread.
     */
    private final ResponseLoader<TimedValue> responseLoader = new DefaultResponseLoader();

    @Override
    public NativeAdDetails load(final CacheRequest cacheRequest) {
        final TimedValue response = responseLoader.load(cacheRequest);
        // A null response means the fetch failed; this passes that on as null.
        if (response == null) {
            return null;
        }
        try {
            return new NativeAdDetails(ActionsParser.parseActions(new JSONObject(response.getText())));
        } catch (Exception exception) {
            // Any exception from malformed JSON or from the actions parser is logged and reported
            // as a missing ad.
            Log.w("MobileAds", "Could not load native ad: " + exception);
            return null;
        }
    }
}
