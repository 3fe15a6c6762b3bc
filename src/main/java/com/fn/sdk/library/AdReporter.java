package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State a strategy shares with its workers: what to load, where results go, and how many channels
 * have answered so far.
 */
public class AdReporter {

    public Activity activity;
    public ViewGroup container;
    public StrategyConfig config;
    public AdCallback2 callback;
    public ReportStrategy reportStrategy;
    public String strategyId;
    public List<AdConfig> adsList;
    public StringBuffer errorBuffer;
    /**
     * A loaded ad kept for a later show.
     */
    public AdInterface readyAd;
    public ResultCounter resultCounter;
    /**
     * Read by the worker threads, written by the waiting thread and the timer.
     */
    public volatile boolean running;

    public AdReporter() {
        resultCounter = new ResultCounter();
    }

    /**
     * True while no channel has delivered an ad.
     */
    public boolean isError() {
        return resultCounter.getSuccessCount() == 0;
    }

    public static class ResultCounter {

        private final AtomicInteger failCount = new AtomicInteger();
        private final AtomicInteger successCount = new AtomicInteger();

        public int getFailCount() {
            return failCount.get();
        }

        public int getSuccessCount() {
            return successCount.get();
        }

        public void addFail() {
            failCount.incrementAndGet();
        }

        /**
         * @return the number of successes including this one
         */
        public int addSuccess() {
            return successCount.incrementAndGet();
        }
    }
}
