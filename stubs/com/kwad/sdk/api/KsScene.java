package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's request description (ad SDK, not served by any registry):
 * the slot id, the number of ads and the width wanted.
 */
public class KsScene {

    private final long posId;
    private final int adNum;
    private final int width;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.adNum = builder.adNum;
        this.width = builder.width;
    }

    public static class Builder {

        private final long posId;
        private int adNum = 1;
        private int width;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
