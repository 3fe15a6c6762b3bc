/*
 * Loads every configured ad at once. start hands each non-null AdConfig to a Worker on a cached
 * thread pool, starts a 5000 ms TimeoutTimer and spawns a thread that polls the shared
 * resultCounter. Polling ends when failures plus successes reach adsList.size(), when the timer
 * finishes, or when the thread is interrupted. If isError() then holds, the collected errorBuffer
 * goes to callback.onError with code 110. The with* setters fill the inherited fields that start
 * reads, so they are called first.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 同时轮询
 */
public class ParallelStrategy extends AdReporter {

    public static final String TAG = "com.fn.sdk.library.i5";
    public ExecutorService executor = Executors.newCachedThreadPool();
    public TimeoutTimer timeoutTimer;

    public static ParallelStrategy create() {
        return new ParallelStrategy();
    }

    public ParallelStrategy withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ParallelStrategy withContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public ParallelStrategy withConfig(StrategyConfig config) {
        this.config = config;
        return this;
    }

    public ParallelStrategy withCallback(AdCallback2 callback) {
        this.callback = callback;
        return this;
    }

    public ParallelStrategy withStrategy(ReportStrategy adapterStrategy) {
        this.reportStrategy = adapterStrategy;
        return this;
    }

    public ParallelStrategy withStrategyId(String id) {
        this.strategyId = id;
        return this;
    }

    public ParallelStrategy withAdsList(List<AdConfig> adsList) {
        this.adsList = adsList;
        return this;
    }

    public void start() {
        startLoading();
    }

    public void startLoading() {
        // resultCounter is expected from the superclass constructor; without it, nothing is loaded
        // and neither the timer nor the poller starts.
        running = true;
        errorBuffer = new StringBuffer();
        if (resultCounter == null) {
            AdLog.error(new AdError2(105, "Not properly initialized, the constructor must be exec super()"));
            return;
        }

        AdLog.info(TAG, "start StrategyParallel");
        if (adsList != null && adsList.size() > 0) {
            for (int i = 0, size = adsList.size(); i < size; i++) {
                final AdConfig adConfig = adsList.get(i);
                if (adConfig == null) continue;
                // Captured because inside the anonymous Runnable, this refers to the Runnable, and
                // each Worker needs the strategy itself.
                ParallelStrategy strategy = this;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        new Worker(strategy, strategyId, activity, container, adConfig, resultCounter, callback).load();
                    }
                });
            }
        }

        // The timer bounds the wait: when it finishes it clears running, which ends the poll loop
        // even if some workers never report.
        timeoutTimer = new TimeoutTimer(5000L, new TimerCallback() {
            @Override
            public void onTick(long leftTime) {
                AdLog.info(TAG, String.format("wait time %d", leftTime));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                running = false;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
            }
        }).start();

        ParallelStrategy strategy = this;
        new Thread(() -> strategy.awaitResults()).start();
    }

    private void awaitResults() {
        // Each pass sleeps 100 ms before reading the counts. With three ads, one failure and two
        // successes give 3 >= 3 and stop the loop. A skipped null entry still counts in
        // adsList.size(), so in that case only the timer ends the loop. A null adsList stops it
        // after the first sleep.
        while (running) {
            if (resultCounter == null) {
                running = false;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                continue;
            }

            try {
                Thread.sleep(100);
                int loadFails = resultCounter.getFailCount();
                int loadSuccess = resultCounter.getSuccessCount();
                if (adsList == null || loadFails + loadSuccess >= adsList.size()) {
                    running = false;
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                running = false;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
            }
        }
        boolean isError = isError();
        AdLog.info(TAG, "end StrategyParallel isError:" + isError);

        if (isError()) {
            String message = errorBuffer.toString();
            if (callback != null) {
                callback.onError(config.getId(), 110, message);
            }
        }
    }

}
