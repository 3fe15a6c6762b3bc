package com.kepler.jd.sdk.bean;

/**
 * Stand-in for JD Kepler's extra page parameters (JD partner SDK, not served by any registry).
 * The app passes an empty one.
 */
public class KeplerAttachParameter {
}
