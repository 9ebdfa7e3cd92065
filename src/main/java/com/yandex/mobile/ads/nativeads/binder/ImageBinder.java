/*
 * Shows an ImageAsset in an ImageView. matches compares the current drawable with the asset
 * through a DrawableCache sharing this binder's ImageLoader, and bind loads the bitmap and sets
 * it.
 */
package com.yandex.mobile.ads.nativeads.binder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.binder.image.DrawableCache;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;

import java.lang.ref.WeakReference;

public final class ImageBinder extends ViewBinder<ImageView, ImageAsset> {

    private final ImageLoader imageLoader;

    private final DrawableCache imageCache;

    public ImageBinder(ImageView view, ImageLoader imageLoader) {
		super(view);
        this.imageLoader = imageLoader;
        this.imageCache = new DrawableCache(imageLoader);
    }

    @Override
	public WeakReference<ImageView> prepareView(ImageView view) {
        // Clears any previous drawable before the base class hides the view, so a reused ImageView
        // shows nothing stale.
        view.setImageDrawable(null);
		return super.prepareView(view);
	}

    @Override
    public boolean matches(ImageView imageView, ImageAsset data) {
        final Drawable drawable = imageView.getDrawable();
        return imageCache.matches(drawable, data);
    }

    @Override
    public void bind(ImageView imageView, ImageAsset data) {
        final Bitmap bitmap = imageLoader.loadBitmap(data);
        // Without a bitmap the view keeps its current drawable.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
