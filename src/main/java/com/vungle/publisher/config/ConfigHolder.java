package com.vungle.publisher.config;

import com.vungle.publisher.data.model.AdConfig;
import com.vungle.publisher.data.model.PlayerConfig;

/**
 * Holds the ad and player configuration.
 */
public class ConfigHolder {

    /**
     * Public, unlike playerConfig, which only this package can reach.
     */
    public AdConfig.Factory adConfig;

    PlayerConfig.Factory playerConfig;
}
