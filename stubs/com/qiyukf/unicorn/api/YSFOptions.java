package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Stand-in for the Qiyu customer-service SDK options (not served by any registry).
 */
public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
