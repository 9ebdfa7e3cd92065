/*
 * An immutable width and height in dp. AdLayoutUtils turns them into pixels by multiplying by the
 * density, so 320x50 at density 2 becomes 640x100.
 */
package com.yandex.mobile.ads;

/**
 * An ad's size in density-independent pixels.
 */
public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
