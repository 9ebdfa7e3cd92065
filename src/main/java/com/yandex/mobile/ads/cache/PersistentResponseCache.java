/*
 * Loads a TimedValue through a DefaultResponseLoader. When a value arrives and the Context is
 * still reachable, it saves that value to the AdResponseStorage singleton, and isExpired later
 * reads the stored value back.
 */
package com.yandex.mobile.ads.cache;

import android.content.Context;

import com.yandex.mobile.ads.data.TimedValue;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.utils.DeviceInfo;
import com.yandex.mobile.ads.response.DefaultResponseLoader;
import com.yandex.mobile.ads.response.ResponseLoader;
import com.yandex.mobile.ads.storage.AdResponseStorage;

import java.lang.ref.WeakReference;

public final class PersistentResponseCache implements ResponseCache<TimedValue> {

    /**
     * Held weakly so the cache does not keep the Context alive. Once it has been collected, load
     * skips saving and isExpired reports false.
     */
    private final WeakReference<Context> contextReference;

    private final ResponseLoader<TimedValue> responseLoader;

    private final DeviceInfo deviceInfo;

    public PersistentResponseCache(final Context context) {
        contextReference = new WeakReference<>(context);
        deviceInfo = new DeviceInfo();
        responseLoader = new DefaultResponseLoader();
    }

    @Override
    public final TimedValue load(final CacheRequest cacheRequest) {
        final TimedValue timedValue = responseLoader.load(cacheRequest);
        if (timedValue != null) {
            final Context context = contextReference.get();
            if (context != null) {
                AdResponseStorage.getInstance().save(context, timedValue);
            }
        }
        return timedValue;
    }

    @Override
    public final boolean isExpired() {
        boolean isExpired = false;
        final Context context = contextReference.get();
        if (context != null) {
            final TimedValue timedValue = AdResponseStorage.getInstance().load(context);
            // The stored timestamp acts as an expiry time: a value stamped 5000 counts as expired
            // from 5000 ms on, and a missing value counts as expired.
            isExpired = timedValue == null || System.currentTimeMillis() >= timedValue.getTimestamp();
        }
        return isExpired;
    }
}
