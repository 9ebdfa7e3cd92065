package com.vungle.publisher.protocol;

import com.vungle.publisher.LoggingComponent;

/**
 * Holds the senders for session start and session end requests.
 */
public class SessionSender extends LoggingComponent {

    /**
     * Both senders are read by the SessionSender$1 and $2 runnables, so they must be set before
     * those run.
     */
    SessionStartSender startSender;

    SessionEndSender endSender;

    public SessionSender(SessionStartSender startSender, SessionEndSender endSender) {
        this.startSender = startSender;
        this.endSender = endSender;
    }

}
