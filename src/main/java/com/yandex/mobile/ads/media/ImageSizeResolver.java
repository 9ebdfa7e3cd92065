package com.yandex.mobile.ads.media;

import android.widget.ImageView;

import com.yandex.mobile.ads.media.request.support.ImageRequestInfo;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;

/**
 * Limits image widths to a maximum passed in at construction.
 */
public final class ImageSizeResolver {

    private final int maxSize;

    ImageSizeResolver(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * @return the width limited to the maximum size; the maximum size for non-positive widths.
     */
    final int clampSize(int width) {
        // For example, with a maximum of 1080: 500 stays 500, 2000 becomes 1080, and 0 or -1
        // becomes 1080.
        return width > 0 ? Math.min(width, maxSize) : maxSize;
    }

    /**
     * @param imageAsset a raw native asset.
     */
    public final String getResizedUrl(ImageAsset imageAsset) {
        final String url = imageAsset.getName();
        final int width = imageAsset.getWidth();
        final int height = imageAsset.getHeight();
        // The width is clamped the same way as in ResizingRequest, so this key matches the one
        // used when the resized image was cached.
        return ImageRequestInfo.getCacheKey(url,
                clampSize(width), height,
                ImageView.ScaleType.CENTER_INSIDE);
    }
}
