package com.yandex.mobile.ads.nativeads.model;

/**
 * An image asset that may be absent.
 */
public final class ImageHolder {

    private final ImageAsset image;

    public ImageHolder(final ImageAsset image) {
        this.image = image;
    }

    /**
     * Null when the ad has no image; check before use.
     */
    public final ImageAsset getImage() {
        return image;
    }
}
