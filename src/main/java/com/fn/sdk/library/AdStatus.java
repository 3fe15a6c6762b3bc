package com.fn.sdk.library;

public class AdStatus {

    public static class ReadState {
        /**
         * Loaded and ready to be shown.
         */
        public static final int IS_READ = 1;
    }
}
