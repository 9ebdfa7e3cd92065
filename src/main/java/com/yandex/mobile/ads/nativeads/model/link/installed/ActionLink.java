/*
 * Wraps the list of installed packages, each with a version range, that a link depends on.
 */
package com.yandex.mobile.ads.nativeads.model.link.installed;

import java.util.List;

/**
 * The installed packages a link requires.
 */
public final class ActionLink {

    private final List<InstalledPackage> installedPackages;

    public ActionLink(final List<InstalledPackage> installedPackages) {
        this.installedPackages = installedPackages;
    }

    /**
     * Gives the stored list itself, not a copy.
     */
    public final List<InstalledPackage> getInstalledPackages() {
        return installedPackages;
    }
}
