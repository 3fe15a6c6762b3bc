/*
 * Debounces clicks through one static last-accepted time and key shared by all callers in the
 * process.
 */
package com.tellenix.app.util;

public class ClickFilter {

    private static long lastClickTime;
    private static long clickInterval = 1000L;
    private static int lastClickKey = -1;

    /**
     * 是否是重复点击
     *
     * @return true：不要执行操作；false：可以执行操作
     */
    public static boolean isRepeatClick() {
        return isRepeatClick(-1, clickInterval);
    }

    public static boolean isRepeatClick(int key) {
        return isRepeatClick(key, clickInterval);
    }

    /**
     * 是否是重复点击
     *
     * @param key key
     * @return true：不要执行操作；false：可以执行操作
     */
    public static boolean isRepeatClick(int key, long interval) {
        long currentTime = System.currentTimeMillis();
        long __lastClickTime = lastClickTime;
        int __lastClickKey = lastClickKey;
        // A rejected click leaves the stored time alone, so the interval counts from the last
        // accepted click. For example, if key 5 is accepted at 0 ms, a key-5 call at 500 ms
        // returns true. A call at 1200 ms, or one with key 6, returns false and becomes the new
        // accepted click.
        if (__lastClickKey == key && __lastClickTime > 0 && currentTime - __lastClickTime < interval) {
            return true;
        } else {
            lastClickTime = currentTime;
            lastClickKey = key;
            return false;
        }
    }
}
