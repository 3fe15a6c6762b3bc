/*
 * Counts down from a total number of seconds on a single background scheduler thread, decrementing
 * the remaining time once per interval and calling onStart, onTick and onFinish hooks that
 * subclasses override. start() calls onStart on the calling thread, ticks run on the scheduler
 * thread, and onFinish is posted to the main thread through the handler. start() and each tick
 * both lock the timer instance, so a restart cannot interleave with a running tick.
 */
package com.tellenix.app.util;

import android.os.Handler;
import android.util.Log;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时工具类
 */
public class CountdownTimer<T> {

    private ScheduledThreadPoolExecutor executor = null;

    private long interval = 1; // 间隔时间，以秒为单位
    private volatile long remaining = 0; // 剩余时间，以秒为单位
    private long count = 0; // 总时间长度，以秒为单位
    private T data = null;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // -2000 is the code the tick posts when remaining reaches zero, which puts
                // onFinish on the main thread.
                if (msg.what == -2000) {
                    onFinish(data);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 设置间隔时间，以秒为单位
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 设置总时间长度，以秒为单位
     */
    public void setCount(long count) {
        this.count = count;
    }

    /**
     * 获取剩余时间，以秒为单位
     */
    public long getRemaining() {
        return remaining;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 開始倒計時
     */
    public synchronized void start() {

        if (count <= 0) {
            return;
        }

        stop();
        final ScheduledThreadPoolExecutor current = new ScheduledThreadPoolExecutor(1);
        executor = current;
        remaining = count;
        onStart(remaining, data);
        // The first tick fires at once, so with count 3 and interval 1, onTick sees 2, 1 and 0 at
        // about 0, 1 and 2 seconds, and the finish message is posted after the last of these.
        // interval is read here and must be positive.
        executor.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                synchronized (CountdownTimer.this) {
                    // A tick still running from an executor that a later start() replaced exits
                    // here without touching remaining.
                    if (executor != current) {
                        return;
                    }
                    try {
                        remaining--;
                        try {
                            onTick(remaining, data);
                        } finally {
                            if (remaining <= 0) {
                                stop();
                                // 此处不能直接执行onFinish，一定要用主线程调用
                                handler.obtainMessage(-2000).sendToTarget();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("CountdownTimer", "onTick failed", e);
                    }
                }
            }
        }, 0, interval, TimeUnit.SECONDS);
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * 倒計時時間間隔事件
     */
    protected void onTick(long remaining, T data) {

    }

    /**
     * 倒計時開始
     */
    protected void onStart(long count, T data) {

    }

    /**
     * 倒計時結束
     */
    protected void onFinish(T data) throws InterruptedException {

    }
}
