package com.yandex.mobile.ads.nativeads.loader;

import android.util.Log;

import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;
import com.yandex.mobile.ads.nativeads.parser.json.action.ActionsParser;
import com.yandex.mobile.ads.response.ResponseLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Loads the native ad at the request's address: GET, then the JSON parsed.
 */
public final class NativeAdDetailsLoader implements ResponseLoader<NativeAdDetails> {

    @Override
    public NativeAdDetails load(final CacheRequest cacheRequest) {
        try {
            final HttpURLConnection connection =
                    (HttpURLConnection) new URL(cacheRequest.content).openConnection();
            try (InputStream in = connection.getInputStream()) {
                final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new NativeAdDetails(ActionsParser.parseActions(new JSONObject(body)));
            } finally {
                connection.disconnect();
            }
        } catch (Exception exception) {
            Log.w("MobileAds", "Could not load native ad: " + exception);
            return null;
        }
    }
}
