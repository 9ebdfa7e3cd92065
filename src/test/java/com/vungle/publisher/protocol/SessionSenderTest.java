/*
 * Runs the session start and end tasks on the test thread against a loopback server and checks the
 * two POSTs. It then runs them against a closed port and checks that each failure is logged rather
 * than thrown. The sender helper shares one transport between both senders. It also shares one
 * start-message builder between the start request and the end messages.
 */
package com.vungle.publisher.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceIdProvider;
import com.vungle.publisher.DeviceInfo;
import com.vungle.publisher.net.http.HttpTransport;
import com.vungle.publisher.protocol.model.SessionEndMessage;
import com.vungle.publisher.protocol.model.SessionStartMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class SessionSenderTest {

    private static SessionSender sender(String url) {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo appInfo = new AppInfo(app, "app-1");
        SessionEndMessage.Builder endMessages = new SessionEndMessage.Builder();
        // The same builder serves the start request and the end message, so both carry the same
        // app fields.
        endMessages.startMessageBuilder = new SessionStartMessage.Builder(new DeviceIdProvider(app), appInfo);
        HttpTransport transport = new HttpTransport();
        return new SessionSender(
                new SessionStartSender(transport, new SessionStartRequest.Builder(
                        new DeviceInfo(), appInfo, url, endMessages.startMessageBuilder)),
                new SessionEndSender(transport, new SessionEndRequest.Builder(
                        new DeviceInfo(), appInfo, url, endMessages)));
    }

    @Test
    public void sendsStartAndEnd() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            SessionSender sender = sender(server.url("/api/"));
            // Calling run directly keeps each send on the test thread, so the server holds the
            // request by the time run returns.
            new SessionSender.SessionStartTask(sender, 1000L).run();
            new SessionSender.SessionEndTask(sender, 1000L, 5000L).run();

            assertEquals(2, server.received().size());
            LoopbackServer.Received start = server.received().get(0);
            assertEquals("POST /api/sessionStart", start.method + " " + start.path);
            // Only the body's tail is matched, since the device fields before it differ from one
            // machine to another.
            assertTrue(start.body, start.body.contains("\"pubAppId\":\"app-1\",\"start\":1000}"));
            LoopbackServer.Received end = server.received().get(1);
            assertEquals("POST /api/sessionEnd", end.method + " " + end.path);
            assertTrue(end.body, end.body.contains("\"start\":1000,\"end\":5000}"));
        }
    }

    @Test
    public void failedSendIsLogged() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.url("/api/");
        // Closing at once leaves an address whose port nothing listens on, so each send fails.
        server.close();

        // Both tasks return normally; their errors reach only the log.
        new SessionSender.SessionStartTask(sender(url), 1000L).run();
        new SessionSender.SessionEndTask(sender(url), 1000L, 5000L).run();

        String[] messages = {"error sending session start", "error sending session end"};
        for (int i = 0; i < 2; i++) {
            // Log entries are read in order: the start error first, then the end error, each
            // carrying an IOException.
            ShadowLog.LogItem log = ShadowLog.getLogsForTag("VungleProtocol").get(i);
            assertEquals(Log.ERROR, log.type);
            assertEquals(messages[i], log.msg);
            assertTrue(log.throwable instanceof IOException);
        }
    }
}
