package com.vungle.publisher;

import com.vungle.publisher.data.model.Logging;

/**
 * Base for components that log.
 */
public abstract class LoggingComponent {

    /**
     * One logger per instance, public and final, so subclasses and callers share it.
     */
    public final Logging.Logger logger = new Logging.Logger();
}
