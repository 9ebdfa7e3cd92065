package com.vungle.publisher.protocol;

public final class SessionSender$1 implements Runnable {

    public SessionSender$1(SessionSender sender, long startTime, long endTime) {
        this.sender = sender;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // Any exception from building or sending is logged rather than rethrown, so it never
        // escapes into the thread running this task.
        try {
            sender.endSender.send(startTime, endTime).execute();
        } catch (Exception e) {
            sender.logger.error("VungleProtocol", "error sending session end", e);
        }
    }

    final SessionSender sender;
    final long startTime;
    final long endTime;
}
