/*
 * Declares a final class with no members.
 */
package com.yandex.mobile.ads.nativeads.handler.feedback;

public final class FeedbackConstants {
}
