package com.vungle.publisher.protocol;

public final class SessionSender$2 implements Runnable {

    public SessionSender$2(SessionSender sender, long startTime) {
        this.sender = sender;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // Any exception from building or sending is logged rather than rethrown, so it never
        // escapes into the running thread.
        try {
            sender.startSender.send(startTime).execute();
        } catch (Exception e) {
            sender.logger.error("VungleProtocol", "error sending session start", e);
        }
    }

    final SessionSender sender;
    final long startTime;
}
