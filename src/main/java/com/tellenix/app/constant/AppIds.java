/*
 * Holds the app id string that requests pass to the server.
 */
package com.tellenix.app.constant;

/**
 * 接口传递id
 */

public interface AppIds {
    String appId = "YOUR_APP_ID";
}
