/*
 * Tests ActionsParser on JSON action lists. One document holds close, deeplink, feedback and
 * shortcut entries plus one of unknown type, and the test checks the fields each typed action
 * carries. A document without "actions" gives a null list, and an entry without "type" throws
 * NativeAdException. org.json reads the single-quoted strings leniently.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action;

import static org.junit.Assert.*;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.*;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.*;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class ActionsParserTest {

    @Test
    public void buildsActionsSkippingUnknownTypes() throws Exception {
        List<ActionData> actions = ActionsParser.parseActions(new JSONObject("{'actions':["
                + "{'type':'close'},{'type':'unknown'},"
                + "{'type':'deeplink','fallbackUrl':'http://h/f','preferredPackages':[{'package':'com.a',"
                + "'url':'a://open','extras':{'n':1,'s':'v','z':null}}]},"
                + "{'type':'feedback','items':[{'title':'Hide','url':'http://h/hide'}]},"
                + "{'type':'shortcut','icon':'http://h/i.png','title':'Shop','url':'http://h/s'}]}"))
                .getActions();
        // Five entries give four actions: the unknown one is dropped and the order is kept, so the
        // deeplink moves up to index 1.
        assertEquals(4, actions.size());
        assertTrue(actions.get(0) instanceof CloseActionData);
        DeeplinkActionData deeplink = (DeeplinkActionData) actions.get(1);
        assertEquals("http://h/f", deeplink.getFallbackUrl());
        PreferredPackage preferred = deeplink.getIntents().get(0);
        assertEquals("com.a", preferred.getPackageName());
        assertEquals("a://open", preferred.getUrl());
        // The null-valued "z" extra must be left out, while 1 and "v" keep their JSON types as
        // Integer and String.
        assertEquals(Map.of("n", 1, "s", "v"), preferred.getExtras());
        FeedbackActionData.Item item = ((FeedbackActionData) actions.get(2)).getItems().get(0);
        assertEquals("Hide", item.getTitle());
        assertEquals("http://h/hide", item.getUrl());
        ShortcutActionData shortcut = (ShortcutActionData) actions.get(3);
        assertEquals("http://h/i.png", shortcut.getIcon());
        assertEquals("Shop", shortcut.getTitle());
        assertEquals("http://h/s", shortcut.getUrl());
        // With no "actions" key the parser gives a null list, not an empty one.
        assertNull(ActionsParser.parseActions(new JSONObject("{}")).getActions());
    }

    @Test(expected = NativeAdException.class)
    public void failsWithoutType() throws Exception {
        // The entry has a fallbackUrl but no "type", and that alone must make the parse throw.
        ActionsParser.parseActions(new JSONObject("{'actions':[{'fallbackUrl':'http://h/f'}]}"));
    }
}
