package com.valvivio.video.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background work: getInstance() on one worker thread, in order; Pool on a small pool for
 * work that may run side by side.
 */
public class BackgroundExecutor {

    private static final BackgroundExecutor instance = new BackgroundExecutor(Executors.newSingleThreadExecutor());
    private final ExecutorService executor;

    private BackgroundExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class Pool {
        private static final BackgroundExecutor pool = new BackgroundExecutor(Executors.newFixedThreadPool(3));

        public static BackgroundExecutor getInstance() {
            return pool;
        }
    }
}
