package com.yandex.mobile.ads;

/**
 * Why an ad could not be loaded, as an error code.
 */
public final class AdRequestError {

    private final int code;

    public AdRequestError(final int code) {
        // The code is stored as given; nothing here checks its range.
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
