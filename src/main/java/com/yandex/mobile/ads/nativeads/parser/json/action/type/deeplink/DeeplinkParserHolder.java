/*
 * Creates a PreferredPackageParser on construction and keeps it in a final field.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type.deeplink;

final class DeeplinkParserHolder {
    private final PreferredPackageParser helper;

    DeeplinkParserHolder() {
        this.helper = new PreferredPackageParser();
    }
}
