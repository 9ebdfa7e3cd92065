/*
 * Empty class with a package-private constructor; it carries no state or behaviour.
 */
package com.yandex.mobile.ads.nativeads.parser.json.installed;

final class PackageHelperBase {
    PackageHelperBase() {
    }
}
