package com.yandex.mobile.ads;

/**
 * An ad unit: its block id and the request it is loaded with (null when there is none).
 */
public class AdBlock {

    private final String blockId;
    /**
     * Null when the ad unit has no request.
     */
    private final AdRequest adRequest;

    public AdBlock(final String blockId, final AdRequest adRequest) {
        this.blockId = blockId;
        this.adRequest = adRequest;
    }

    public final String getBlockId() {
        return blockId;
    }

    public final AdRequest getAdRequest() {
        return adRequest;
    }
}
