/*
 * Eagerly created singleton wrapping one single-thread executor, so submitted tasks run one at a
 * time, in submission order, off the caller's thread.
 */
package com.elvano.gserver.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程后台执行器，数据库写入按提交顺序执行
 */
public class CustomExecutor {
    private static final CustomExecutor instance = new CustomExecutor();
    /**
     * A task that throws does not stop later tasks, because this executor replaces a thread that
     * dies.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CustomExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
