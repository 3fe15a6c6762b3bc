package com.fn.sdk.library;

/**
 * A loaded ad that waits to be shown.
 */
public interface AdInterface {

    Object show2();
}
