/*
 * Wires the session senders to a loopback server on this machine. App info, device info, the
 * message builders and one shared HTTP transport feed a start request builder and an end request
 * builder, both aimed at the server's /api/v1/ URL. It then runs a start task and an end task, in
 * that order, on the calling thread, and prints each request the server recorded as method, path
 * and body.
 */
package com.vungle.publisher;

import android.app.Application;

import com.vungle.publisher.net.http.HttpTransport;
import com.vungle.publisher.protocol.SessionEndRequest;
import com.vungle.publisher.protocol.SessionEndSender;
import com.vungle.publisher.protocol.SessionSender;
import com.vungle.publisher.protocol.SessionStartRequest;
import com.vungle.publisher.protocol.SessionStartSender;
import com.vungle.publisher.protocol.model.SessionEndMessage;
import com.vungle.publisher.protocol.model.SessionStartMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import loopback.LoopbackServer;

/**
 * Sends a session start and a session end to a loopback ad server and prints what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class VungleSessionExample {

    @Test
    public void run() throws Exception {
        // try-with-resources closes the server after printing, even when a send throws.
        try (LoopbackServer adServer = new LoopbackServer()) {
            Application app = RuntimeEnvironment.getApplication();
            String url = adServer.url("/api/v1/");
            AppInfo appInfo = new AppInfo(app, "example-app");
            DeviceInfo deviceInfo = new DeviceInfo();
            SessionEndMessage.Builder endMessages = new SessionEndMessage.Builder();
            // The same start message builder instance is also handed to the start request builder
            // below, so both request builders share it.
            endMessages.startMessageBuilder = new SessionStartMessage.Builder(new DeviceIdProvider(app), appInfo);
            HttpTransport transport = new HttpTransport();
            SessionSender sender = new SessionSender(
                    new SessionStartSender(transport, new SessionStartRequest.Builder(
                            deviceInfo, appInfo, url, endMessages.startMessageBuilder)),
                    new SessionEndSender(transport, new SessionEndRequest.Builder(
                            deviceInfo, appInfo, url, endMessages)));

            long start = System.currentTimeMillis();
            // run() is called directly rather than scheduled, so both requests finish before the
            // received list is read.
            new SessionSender.SessionStartTask(sender, start).run();
            // The end time is 60000 ms after the start, which describes a one-minute session.
            new SessionSender.SessionEndTask(sender, start, start + 60000).run();

            for (LoopbackServer.Received request : adServer.received()) {
                System.out.println(request.method + " " + request.path + " " + request.body);
            }
        }
    }
}
