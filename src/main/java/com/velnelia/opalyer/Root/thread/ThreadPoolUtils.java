package com.velnelia.opalyer.Root.thread;

import com.velnelia.opalyer.Root.executor.BackgroundExecutor;

import java.util.concurrent.ExecutorService;

/**
 * Missing app helper: the shared background pool.
 */
public class ThreadPoolUtils {

    public static ExecutorService getInstance() {
        return BackgroundExecutor.getInstance();
    }
}
