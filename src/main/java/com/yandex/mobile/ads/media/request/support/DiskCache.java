package com.yandex.mobile.ads.media.request.support;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Volley's cache of answers in files under a directory, up to a size in bytes.
 */
public class DiskCache extends DiskBasedCache {

    /**
     * Volley removes entries once the files under rootDirectory exceed the limit.
     */
    public DiskCache(final File rootDirectory, final int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
