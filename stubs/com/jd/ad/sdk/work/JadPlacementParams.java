package com.jd.ad.sdk.work;

/**
 * Stand-in for the JD ad SDK's placement parameters (ad SDK, not served by any registry): the
 * slot id and the ad size wanted.
 */
public class JadPlacementParams {

    private final String placementId;
    private final float width;
    private final float height;

    private JadPlacementParams(Builder builder) {
        this.placementId = builder.placementId;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {

        private String placementId;
        private float width;
        private float height;

        public Builder() {
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams(this);
        }
    }
}
