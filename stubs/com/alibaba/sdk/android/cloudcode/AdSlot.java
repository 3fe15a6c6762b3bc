package com.alibaba.sdk.android.cloudcode;

/**
 * Stand-in for the cloudcode ad SDK's slot description (ad SDK, not served by any registry).
 */
public class AdSlot {

    private final String slotId;
    private final AdSlotType slotType;

    private AdSlot(Builder builder) {
        this.slotId = builder.slotId;
        this.slotType = builder.slotType;
    }

    public static class Builder {

        private String slotId;
        private AdSlotType slotType;

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder slotType(AdSlotType slotType) {
            this.slotType = slotType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
