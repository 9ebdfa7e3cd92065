/*
 * Declares a final class with no members.
 */
package com.yandex.mobile.ads.nativeads.utils;

public final class DeviceInfo {
}
