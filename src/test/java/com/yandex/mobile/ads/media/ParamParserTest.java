/*
 * Checks ParamParser's readers for a string map looked up by ParamKey. The readers cover
 * comma-separated lists whose parts are URL-decoded or converted, as well as booleans and ints. A
 * missing or unreadable value falls back to an empty list, false or 0.
 */
package com.yandex.mobile.ads.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.ParamKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamParserTest {

    private final Map<String, String> parameters = new HashMap<>();

    @Test
    public void readsValuesAndListsSkippingBadParts() {
        // %2C becomes a comma inside one element, so the value is split before decoding; %zz
        // cannot be decoded and that part is dropped, giving [a,b, c].
        parameters.put("urls", "a%2Cb,%zz,c");
        parameters.put("sizes", "1,x,3");
        assertEquals(Arrays.asList("a,b", "c"),
                ParamParser.getStringList(parameters, key("urls")));
        // Integer.parseInt throws on x, and only that element is skipped, giving [1, 3] rather
        // than a failed list.
        assertEquals(Arrays.asList(1, 3),
                ParamParser.getList(parameters, key("sizes"), Integer::parseInt));
        assertTrue(ParamParser.getStringList(parameters, key("none")).isEmpty());
    }

    @Test
    public void readsBooleansAndInts() {
        // TRUE in capitals reads as true, so the comparison ignores case.
        parameters.put("flag", "TRUE");
        parameters.put("count", "12");
        parameters.put("bad", "x");
        assertTrue(ParamParser.getBoolean(parameters, key("flag")));
        assertFalse(ParamParser.getBoolean(parameters, key("none")));
        assertEquals(12, ParamParser.getInt(parameters, key("count")));
        assertEquals(0, ParamParser.getInt(parameters, key("bad")));
    }

    private static ParamKey key(String name) {
        return new ParamKey(name);
    }
}
