package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.graphics.Bitmap;

import com.yandex.mobile.ads.media.ImageLoaderProvider;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;

/**
 * Gives a native ad's images from the shared bitmap cache.
 */
public final class ImageLoader {

    private final Context context;

    public ImageLoader(final Context context) {
        // The application context outlives any activity, so keeping it holds no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * @return the asset's bitmap cached under its resized address, or null.
     */
    public Bitmap loadBitmap(final ImageAsset imageAsset) {
        // This is the resized key the bitmap was cached under; any other key misses.
        final String key = ImageLoaderProvider.getSizeResolver(context).getResizedUrl(imageAsset);
        return ImageLoaderProvider.getBitmapCache(context).get(key);
    }
}
