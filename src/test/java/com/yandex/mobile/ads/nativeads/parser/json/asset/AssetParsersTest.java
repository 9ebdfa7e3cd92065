/*
 * Tests the asset parsers through their shared AssetParser interface: image info, image holder,
 * named value, raw value and value asset. Each reads a JSON object by its "value" key. For every
 * parser, the test checks the values it accepts and uses assertRejected for the inputs it must
 * refuse with NativeAdException.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import static org.junit.Assert.*;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.ViewTypes.ViewType;
import com.yandex.mobile.ads.nativeads.model.ActionTarget;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.ImageHolder;

import org.json.JSONObject;
import org.junit.Test;

public class AssetParsersTest {

    /**
     * Returns Object because parsers yield different types, so the caller casts.
     */
    private static Object parse(AssetParser parser, String json) throws Exception {
        return parser.parse(new JSONObject(json));
    }

    @Test
    public void parsesImage() throws Exception {
        ImageAsset image = (ImageAsset) parse(new ImageInfoParser(),
                "{'value':{'url':'http://h/i.png','w':40,'h':30,'sizeType':'large'}}");
        assertEquals("http://h/i.png", image.getName());
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
        assertEquals("large", image.getSizeType());
        ImageAssetParser holderParser = new ImageAssetParser(new ImageInfoParser());
        // A null value gives a holder with a null image, but a missing "value" key is rejected.
        assertNull(((ImageHolder) parse(holderParser, "{'value':null}")).getImage());
        assertRejected(holderParser, "{}");
        // A url that is not an address is rejected even when the sizes are valid.
        assertRejected(new ImageInfoParser(), "{'value':{'url':'no url','w':4,'h':3}}");
    }

    @Test
    public void parsesValues() throws Exception {
        NamedValueParser named = new NamedValueParser();
        // For review_count, digits are grouped by threes with spaces, so 1234567 becomes "1 234
        // 567"; price keeps the raw digits, and a non-numeric review_count is rejected.
        assertEquals("1 234 567", parse(named, "{'name':'review_count','value':'1234567'}"));
        assertEquals("1234567", parse(named, "{'name':'price','value':'1234567'}"));
        assertRejected(named, "{'name':'review_count','value':'many'}");
        assertEquals("4.5", parse(new RawValueParser(), "{'value':'4.5'}"));
        // An empty string is rejected, unlike any non-empty text.
        assertRejected(new RawValueParser(), "{'value':''}");
        ValueAssetParser value = new ValueAssetParser();
        ActionTarget text = (ActionTarget) parse(value, "{'value':'Buy'}");
        assertEquals(ViewType.TEXT, text.getViewType());
        assertEquals("Buy", text.getValue());
        // A null value makes an IMAGE target instead of TEXT; a missing key is rejected.
        assertEquals(ViewType.IMAGE, ((ActionTarget) parse(value, "{'value':null}")).getViewType());
        assertRejected(value, "{}");
    }

    /**
     * fail() throws AssertionError, which this catch does not take, so a parser that accepts the
     * input fails the test.
     */
    private static void assertRejected(AssetParser parser, String json) throws Exception {
        try {
            parse(parser, json);
            fail();
        } catch (NativeAdException expected) {
        }
    }
}
