package com.yandex.mobile.ads.nativeads.utils;

import com.yandex.mobile.ads.cache.ResponseCache;
import com.yandex.mobile.ads.response.ResponseLoader;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.loader.NativeAdDetailsLoader;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;

public final class ImageCacheAdapter implements ResponseCache {

	private final ResponseLoader<NativeAdDetails> cache;

	public ImageCacheAdapter() {
		this.cache = new NativeAdDetailsLoader();
	}

	/**
	 * Passes the request straight on to the details loader.
	 */
	@Override
	public Object load(CacheRequest cacheRequest) {
		return cache.load(cacheRequest);
	}

	/**
	 * Always reports expired.
	 */
	@Override
	public boolean isExpired() {
		return true;
	}
}
