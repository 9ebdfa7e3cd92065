/*
 * Sends a list of item configs and a string map through an Android Parcel and checks that both
 * come back equal. One item carries click and impression URLs and the other carries neither.
 */
package com.yandex.mobile.ads.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableItemsTest {

    @Test
    public void comesBackEqualThroughAParcel() {
        Map<String, String> params = new HashMap<>();
        params.put("block_id", "R-1");
        List<ItemConfig> items = Arrays.asList(
                new ItemConfig.ItemConfigBuilder("first", params)
                        .withClickUrls(Arrays.asList("http://click"))
                        .withImpressionUrls(Arrays.asList("http://impression")).build(),
                new ItemConfig.ItemConfigBuilder("second", new HashMap<String, String>()).build());
        Map<String, String> values = new HashMap<>();
        values.put("key", "value");

        Parcel parcel = Parcel.obtain();
        new ParcelableItems(items, values).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        ParcelableItems back = ParcelableItems.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(items, back.getItems());
        assertEquals(values, back.getValues());
    }
}
