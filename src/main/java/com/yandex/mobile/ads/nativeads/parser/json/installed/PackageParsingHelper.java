/*
 * Builds a PackageHelperBase on construction and holds it in a final field.
 */
package com.yandex.mobile.ads.nativeads.parser.json.installed;

final class PackageParsingHelper {
    private final PackageHelperBase helper;

    PackageParsingHelper() {
        this.helper = new PackageHelperBase();
    }
}
