package com.yandex.mobile.ads;

/**
 * The name of a request parameter.
 */
public final class ParamKey {

    private final String name;

    public ParamKey(final String name) {
        // The name is stored as given and is not checked.
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
