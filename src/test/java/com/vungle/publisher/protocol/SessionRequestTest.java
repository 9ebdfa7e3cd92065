/*
 * Checks that session start and end requests carry fixed headers, a URL made of the base address
 * plus an endpoint, and JSON bodies built from device, app and advertising identifiers. setUp pins
 * the locale, time zone, Android ID and Wi-Fi MAC so header and body values are predictable. Also
 * covers how the user agent is assembled and the warnings logged when required fields are null.
 */
package com.vungle.publisher.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceIdProvider;
import com.vungle.publisher.DeviceInfo;
import com.vungle.publisher.protocol.model.SessionEndMessage;
import com.vungle.publisher.protocol.model.SessionStartMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SessionRequestTest {

    /**
     * The base address ends in a slash, and the endpoint names are appended directly after it.
     */
    static final String URL = "http://127.0.0.1:1/api/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The France locale gives the language header fr, and the zone name is echoed in the time
        // zone header.
        Locale.setDefault(Locale.FRANCE);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "uid-1");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    private SessionStartMessage.Builder messages(String appId) {
        // The anonymous subclass returns a fixed advertising id instead of asking the device.
        return new SessionStartMessage.Builder(new DeviceIdProvider(app) {
            @Override
            public String getAdvertisingId() {
                return "ifa-1";
            }
        }, new AppInfo(app, appId));
    }

    private SessionStartRequest.Builder startBuilder() {
        return new SessionStartRequest.Builder(new DeviceInfo(), new AppInfo(app, "app-1"), URL,
                messages("app-1"));
    }

    private static void assertHeaders(Bundle headers) {
        assertEquals("com.nortaro.onth", headers.getString("X-VUNGLE-BUNDLE-ID"));
        assertEquals("fr", headers.getString("X-VUNGLE-LANGUAGE"));
        assertEquals("Europe/Paris", headers.getString("X-VUNGLE-TIMEZONE"));
        // The user agent is a fixed prefix, then manufacturer, model and release, joined by
        // semicolons.
        assertEquals("VungleDroid/3.3.4;" + Build.MANUFACTURER + ";" + Build.MODEL + ";"
                + Build.VERSION.RELEASE, headers.getString("User-Agent"));
        assertEquals("application/json", headers.getString("Content-Type"));
    }

    @Test
    public void buildsSessionStart() throws Exception {
        SessionStartRequest request = startBuilder().buildSessionStart(1000L);

        assertHeaders(request.headers);
        assertEquals(URL + "sessionStart", request.url);
        // With this other base address a date header is present; only its presence is checked, not
        // its value.
        assertTrue(new SessionStartRequest.Builder(new DeviceInfo(), new AppInfo(app, "app-1"),
                "https://api.vungle.com/api/v1/", messages("app-1")).buildSessionStart(1000L)
                .headers.containsKey("X-VUNG-DATE"));
        // Body keys appear in this fixed order, and start is the number passed to
        // buildSessionStart.
        assertEquals("{\"ifa\":\"ifa-1\",\"isu\":\"uid-1\",\"mac\":\"aa:bb:cc:dd:ee:ff\","
                + "\"pubAppId\":\"app-1\",\"start\":1000}", request.body);
    }

    @Test
    public void buildsSessionEnd() throws Exception {
        SessionEndMessage.Builder endMessages = new SessionEndMessage.Builder();
        // The end message takes its shared fields, such as pubAppId and mac, from this start
        // message builder.
        endMessages.startMessageBuilder = messages("app-1");
        SessionEndRequest request = new SessionEndRequest.Builder(new DeviceInfo(),
                new AppInfo(app, "app-1"), URL, endMessages).buildSessionEnd(1000L, 5000L);

        assertHeaders(request.headers);
        assertEquals(URL + "sessionEnd", request.url);
        JSONObject body = new JSONObject(request.body);
        assertEquals("app-1", body.getString("pubAppId"));
        assertEquals("aa:bb:cc:dd:ee:ff", body.getString("mac"));
        assertEquals(1000L, body.getLong("start"));
        assertEquals(5000L, body.getLong("end"));
    }

    @Test
    public void userAgentForms() throws Exception {
        String agent = Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
        SessionStartRequest.Builder builder = startBuilder();
        // A null agentInfo leaves nothing after the prefix's semicolon, then a slash and the
        // suffix.
        builder.agentInfo = null;
        builder.agentSuffix = "x";
        assertEquals("VungleDroid/3.3.4;/x", userAgent(builder));
        builder = startBuilder();
        assertEquals("VungleDroid/3.3.4;" + agent, userAgent(builder));
        // This builder already built its agent string above, so the later suffix is ignored.
        builder.agentSuffix = "x";
        // Built once per builder: the later suffix is not seen.
        assertEquals("VungleDroid/3.3.4;" + agent, userAgent(builder));
        // A suffix set before the first build is added after a slash.
        builder = startBuilder();
        builder.agentSuffix = "x";
        assertEquals("VungleDroid/3.3.4;" + agent + "/x", userAgent(builder));
    }

    private static String userAgent(SessionStartRequest.Builder builder) throws Exception {
        return builder.buildSessionStart(1L).headers.getString("User-Agent");
    }

    @Test
    public void missingRequiredFieldsOnlyWarn() throws Exception {
        // A null app id only drops the pubAppId key, and an end message with nothing set
        // serializes as {}; neither throws.
        JSONObject start = messages(null).build(1000L).toJsonObject();
        SessionEndMessage end = SessionEndMessage.Builder.create();

        assertFalse(start.has("pubAppId"));
        assertEquals("{}", end.toJsonString());
        assertWarned("null pubAppId is required output");
        assertWarned("null end is required output");
    }

    private static void assertWarned(String message) {
        // Exactly one warning per missing field, matched by tag, level and full text.
        assertEquals(1, ShadowLog.getLogsForTag("VungleProtocol").stream()
                .filter(log -> log.type == Log.WARN && log.msg.equals(message)).count());
    }
}
