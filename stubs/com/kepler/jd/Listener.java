package com.kepler.jd;

/**
 * Stand-in for JD Kepler's callback interfaces (JD partner SDK, not served by any registry).
 */
public interface Listener {

    interface AsyncInitListener {

        void onSuccess();

        void onFailure();
    }

    interface OpenAppAction {

        void onStatus(int status, String msg);
    }
}
