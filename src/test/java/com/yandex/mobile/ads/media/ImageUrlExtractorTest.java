/*
 * Checks how ImageUrlExtractor turns a request's content into an image address. A scheme already
 * present is kept as written, even in capitals. A scheme-relative or bare host gets http. Other
 * schemes and null content give null.
 */
package com.yandex.mobile.ads.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yandex.mobile.ads.media.request.CacheRequest;

import org.junit.Test;

public class ImageUrlExtractorTest {

    @Test
    public void resolvesTheAddressAndNullWithoutContent() {
        assertEquals("HTTPS://host/a.png", url("HTTPS://host/a.png"));
        assertEquals("http://host/a.png", url("//host/a.png"));
        assertEquals("http://host:8080/a.png", url("host:8080/a.png"));
        assertNull(url("ftp://host/a.png"));
        assertNull(url(null));
    }

    private static String url(String content) {
        return ImageUrlExtractor.getImageUrl(new CacheRequest(content));
    }
}
