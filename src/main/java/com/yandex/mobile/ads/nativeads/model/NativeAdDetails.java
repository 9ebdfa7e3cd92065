package com.yandex.mobile.ads.nativeads.model;

/**
 * A native ad loaded from its address.
 */
public final class NativeAdDetails {

    private final AdContent content;

    public NativeAdDetails(final AdContent content) {
        // Content kept as given; NativeAdDetailsLoader builds it from the parsed actions.
        this.content = content;
    }

    public final AdContent getContent() {
        return content;
    }
}
