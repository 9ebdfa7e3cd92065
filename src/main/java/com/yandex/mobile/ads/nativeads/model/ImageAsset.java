/*
 * A mutable description of a native ad image, filled in through setters. The native ImageLoader
 * hands it to the size resolver to get the key it looks up in the bitmap cache.
 */
package com.yandex.mobile.ads.nativeads.model;

/**
 * A native ad's image: its address (the name), size in pixels and size type.
 */
public final class ImageAsset {

    private String name;
    /**
     * Zero until setWidth is called.
     */
    private int width;
    /**
     * Zero until setHeight is called.
     */
    private int height;
    /**
     * Holds "fixed" until setSizeType is called.
     */
    private String sizeType = "fixed";

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final String getSizeType() {
        return sizeType;
    }

    public final void setSizeType(final String sizeType) {
        this.sizeType = sizeType;
    }
}
