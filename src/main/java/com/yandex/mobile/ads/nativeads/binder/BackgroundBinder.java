/*
 * Binds an ad's optional image to a TextView as its background. The base class hides and resets
 * the view, matches compares the current background with the image through a DrawableCache built
 * on the same ImageLoader, and bind loads the bitmap and installs it as a BitmapDrawable. Data
 * without an image counts as already matching and leaves the background untouched.
 */
package com.yandex.mobile.ads.nativeads.binder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.binder.image.DrawableCache;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.ImageHolder;

import java.lang.ref.WeakReference;

public final class BackgroundBinder extends ViewBinder<TextView, ImageHolder> {

    private final ImageLoader imageLoader;

    private final DrawableCache backgroundCache;

    public BackgroundBinder(TextView view, ImageLoader imageLoader) {
		super(view);
        this.imageLoader = imageLoader;
        this.backgroundCache = new DrawableCache(imageLoader);
    }

    @Override
    protected WeakReference<TextView> prepareView(TextView view) {
        return super.prepareView(view);
    }

    @Override
    public boolean matches(TextView textView, ImageHolder data) {
        final boolean result;
        final ImageAsset image = data.getImage();
        // A holder with no image has nothing to compare, so the result is true.
        if (image != null) {
            final Drawable drawable = textView.getBackground();
            result = backgroundCache.matches(drawable, image);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void bind(TextView textView, ImageHolder data) {
        final ImageAsset image = data.getImage();
        if (image != null) {
            final Bitmap bitmap = imageLoader.loadBitmap(image);
            // A null bitmap leaves the existing background in place rather than clearing it.
            if (bitmap != null) {
                final Resources resources = textView.getResources();
                final BitmapDrawable newDrawable = new BitmapDrawable(resources, bitmap);
                // setBackground exists only from API 16; older devices use the deprecated
                // setBackgroundDrawable for the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.setBackground(newDrawable);
                } else {
                    textView.setBackgroundDrawable(newDrawable);
                }
            }
        }
    }
}
