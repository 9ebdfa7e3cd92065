/*
 * Image loader that caps every requested maximum width through the shared ImageSizeResolver before
 * delegating to ImageRequestInfo; with a limit of 1080, for example, a width of 2000 or of 0
 * becomes 1080, while 500 stays 500. The height passes through unchanged.
 */
package com.yandex.mobile.ads.media;

import android.annotation.TargetApi;
import android.os.Build;

import com.yandex.mobile.ads.media.request.RequestQueue;
import com.yandex.mobile.ads.media.request.support.ImageRequestInfo;

final class ResizingRequest extends ImageRequestInfo {

    /**
     * Limits the requested width.
     */
    private final ImageSizeResolver sizeResolver;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    ResizingRequest(RequestQueue requests, ImageRequestInfo.ImageCache cache,
                    ImageSizeResolver sizeResolver) {
        super(requests, cache);
        this.sizeResolver = sizeResolver;
    }

    @Override
    public ImageRequestInfo.ImageContainer createRequest(String url, ImageRequestInfo.ImageListener listener,
                                                         int maxWidth, int maxHeight) {
        return super.createRequest(url, listener,
                sizeResolver.clampSize(maxWidth), maxHeight);
    }
}
