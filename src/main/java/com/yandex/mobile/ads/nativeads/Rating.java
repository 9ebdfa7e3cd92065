package com.yandex.mobile.ads.nativeads;

/**
 * A view that shows a rating.
 */
public interface Rating {

    /**
     * Takes the rating to show; the interface sets no range.
     */
    void setRating(float rating);
}
