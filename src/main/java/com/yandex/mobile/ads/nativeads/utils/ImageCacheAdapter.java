/*
 * Adapts a NativeAdDetailsLoader to the ResponseCache interface: load forwards each CacheRequest
 * to the loader and returns its result unchanged, and isExpired answers true on every call.
 */
package com.yandex.mobile.ads.nativeads.utils;

import com.yandex.mobile.ads.cache.ResponseCache;
import com.yandex.mobile.ads.response.ResponseLoader;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.loader.NativeAdDetailsLoader;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;

public final class ImageCacheAdapter implements ResponseCache {

	private final ResponseLoader<NativeAdDetails> detailsLoader;

	public ImageCacheAdapter() {
		this.detailsLoader = new NativeAdDetailsLoader();
	}

	@Override
	public Object load(CacheRequest cacheRequest) {
		return detailsLoader.load(cacheRequest);
	}

	@Override
	public boolean isExpired() {
		return true;
	}
}
