/*
 * Compares a view's drawable with the bitmap the image loader has cached for an asset, so a caller
 * can tell whether the view already shows that image.
 */
package com.yandex.mobile.ads.nativeads.binder.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;

/**
 * Tells whether a view's drawable shows an asset's cached bitmap.
 */
public final class DrawableCache {

    private final ImageLoader imageLoader;

    public DrawableCache(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Compares by identity, so a different bitmap with equal pixels does not match; a missing
     * cache entry or a drawable that is not a BitmapDrawable gives false.
     */
    public boolean matches(final Drawable drawable, final ImageAsset imageAsset) {
        final Bitmap bitmap = imageLoader.loadBitmap(imageAsset);
        return bitmap != null && drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() == bitmap;
    }
}
