/*
 * Empty class with a package-private constructor; it holds no state.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type.deeplink;

final class DeeplinkHelperBase {
    DeeplinkHelperBase() {
    }
}
