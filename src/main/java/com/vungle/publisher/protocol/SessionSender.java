/*
 * Pairs the session start and end senders and provides runnables that build, send and execute each
 * request, so the work can be handed to another thread or an executor. An exception during a run
 * is logged under the VungleProtocol tag and not rethrown.
 */
package com.vungle.publisher.protocol;

import com.vungle.publisher.LoggingComponent;

/**
 * Holds the senders for session start and session end requests.
 */
public class SessionSender extends LoggingComponent {

    /**
     * Both senders are read by the SessionEndTask and SessionStartTask runnables, so they must be
     * set before those run.
     */
    SessionStartSender startSender;

    SessionEndSender endSender;

    public SessionSender(SessionStartSender startSender, SessionEndSender endSender) {
        this.startSender = startSender;
        this.endSender = endSender;
    }

    public static final class SessionEndTask implements Runnable {

        public SessionEndTask(SessionSender sender, long startTime, long endTime) {
            this.sender = sender;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public final void run() {
            try {
                // send() can throw JSONException while building the body; that and any exception
                // from execute() land in the catch below, so exceptions do not escape the
                // runnable.
                sender.endSender.send(startTime, endTime).execute();
            } catch (Exception e) {
                sender.logger.error("VungleProtocol", "error sending session end", e);
            }
        }

        final SessionSender sender;
        final long startTime;
        final long endTime;
    }

    public static final class SessionStartTask implements Runnable {

        public SessionStartTask(SessionSender sender, long startTime) {
            this.sender = sender;
            this.startTime = startTime;
        }

        @Override
        public final void run() {
            try {
                // As in the end task, a failed start report is logged and dropped, with no retry.
                sender.startSender.send(startTime).execute();
            } catch (Exception e) {
                sender.logger.error("VungleProtocol", "error sending session start", e);
            }
        }

        final SessionSender sender;
        final long startTime;
    }

}
