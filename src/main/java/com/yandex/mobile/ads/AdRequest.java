package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

/**
 * What the app tells about an ad request: the user's location and the page's context tags.
 */
public final class AdRequest {

    private final Location location;
    private final List<String> contextTags;

    public AdRequest(final Location location, final List<String> contextTags) {
        this.location = location;
        // The list reference is stored as given, so later changes by the caller show through.
        this.contextTags = contextTags;
    }

    public final Location getLocation() {
        return location;
    }

    public final List<String> getContextTags() {
        return contextTags;
    }
}
