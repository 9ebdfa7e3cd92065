package com.vungle.publisher.data.model;

/**
 * Player configuration.
 */
public class PlayerConfig {

    /**
     * Creates {@link PlayerConfig}s.
     */
    public static class Factory {
    }
}
