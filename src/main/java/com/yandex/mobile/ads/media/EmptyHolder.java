/*
 * Declares a package-private final class with no fields or methods.
 */
package com.yandex.mobile.ads.media;

final class EmptyHolder {
}
