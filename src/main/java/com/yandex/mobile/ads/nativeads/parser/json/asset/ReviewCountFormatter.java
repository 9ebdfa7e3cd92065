/*
 * Normalises a review count string into an integer grouped in threes and separated by spaces.
 * Existing spaces are stripped first, so input that is already grouped round-trips unchanged.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import android.text.TextUtils;

import com.yandex.mobile.ads.nativeads.NativeAdException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ReviewCountFormatter {
    private final DecimalFormat format;

    public ReviewCountFormatter() {
        // US symbols fix the digit characters; only the grouping separator is overridden to a
        // space.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        this.format = new DecimalFormat("#,###,###", symbols);
    }

    public final String formatReviewCount(String reviews) throws NativeAdException {
        try {
            if (!TextUtils.isEmpty(reviews)) {
                // Only ASCII spaces are removed; for example "12 345" becomes "12345" and is then
                // printed as "12 345".
                reviews = reviews.replaceAll(" ", "");
            }
            // Integer.valueOf throws NumberFormatException on null, empty or non-digit input and
            // on values past the int range, such as "3000000000".
            return this.format.format(Integer.valueOf(reviews));
        } catch (NumberFormatException exception) {
            String.format("Could not parse review count value. Review Count value is %s", new Object[]{reviews});
            // Every parse failure is reported as a missing-attribute error.
            throw new NativeAdException("Native Ad json has not required attributes");
        }
    }
}
