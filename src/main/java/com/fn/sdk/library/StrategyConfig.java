package com.fn.sdk.library;

import java.util.List;

/**
 * The backend's answer for an ad position: the strategy id and the channels to load.
 */
public class StrategyConfig {

    private String id;
    private List<AdConfig> adsList;

    public String getId() {
        return id;
    }

    public List<AdConfig> getAdsList() {
        return adsList;
    }
}
