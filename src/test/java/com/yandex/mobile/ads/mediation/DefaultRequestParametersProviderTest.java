/*
 * Checks that the provider takes the ad request's location and context tags into a map under the
 * keys location and context_tags, and gives an empty map when the ad has no request.
 */
package com.yandex.mobile.ads.mediation;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DefaultRequestParametersProviderTest {

    @Test
    public void givesLocationAndContextTagsOfTheRequest() {
        Location location = new Location("gps");
        List<String> tags = List.of("sport");
        assertEquals(Map.of("location", location, "context_tags", tags),
                new DefaultRequestParametersProvider(new BannerAd("R-1",
                        new AdRequest(location, tags))).getRequestParameters());
        // A null AdRequest gives an empty map, with no keys holding null values.
        assertEquals(Map.of(), new DefaultRequestParametersProvider(new BannerAd("R-1", null))
                .getRequestParameters());
    }
}
