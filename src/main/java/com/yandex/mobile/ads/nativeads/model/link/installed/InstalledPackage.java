/*
 * Names a package and the range of versions, from minVersion to maxVersion, that the ad accepts
 * for it.
 */
package com.yandex.mobile.ads.nativeads.model.link.installed;

/**
 * An app the ad wants installed, with the versions it accepts.
 */
public final class InstalledPackage {

    private final String name;
    private final int minVersion;
    private final int maxVersion;

    /**
     * Both bounds are stored as given, with no check that the minimum is not above the maximum.
     */
    public InstalledPackage(final String name, final int minVersion, final int maxVersion) {
        this.name = name;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    public final String getName() {
        return name;
    }

    public final int getMinVersion() {
        return minVersion;
    }

    public final int getMaxVersion() {
        return maxVersion;
    }
}
