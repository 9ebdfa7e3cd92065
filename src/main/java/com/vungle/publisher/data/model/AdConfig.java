package com.vungle.publisher.data.model;

/**
 * Ad configuration.
 */
public class AdConfig {

    /**
     * Creates {@link AdConfig}s.
     */
    public static class Factory {
    }
}
