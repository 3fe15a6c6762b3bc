package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu/NIM status-bar notification settings (customer-service SDK, not served
 * by any registry). The app uses the defaults; with no service connection no message ever
 * arrives to be notified.
 */
public class StatusBarNotificationConfig {
}
