package com.fn.sdk.library;

import java.util.List;

/**
 * The backend's answer for an ad position: the strategy id and the channels to load.
 */
public class StrategyConfig {

    private String id;
    private List<AdConfig> adsList;
    /**
     * Width of feed ads; 0 when the backend leaves it to the screen.
     */
    private int feedWidth;

    public String getId() {
        return id;
    }

    public List<AdConfig> getAdsList() {
        return adsList;
    }

    public int getFeedWidth() {
        return feedWidth;
    }
}
