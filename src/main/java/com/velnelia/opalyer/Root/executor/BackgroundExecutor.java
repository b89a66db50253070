package com.velnelia.opalyer.Root.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Missing app helper: one shared pool for background work.
 */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }
}
