/*
 * Lazily created singleton that holds one single-thread executor; tasks passed to addSerialTask
 * run one after another on a daemon thread named gprinter-serial.
 */
package com.meldedex.printer.gprinter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 佳博打印机任务线程池：串行任务按加入顺序在同一个后台线程依次执行
 */
public class ThreadPool {
    private static ThreadPool threadPool;
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "gprinter-serial");
        // Daemon, so the worker does not keep the process alive; tasks still queued at exit may
        // not run.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static synchronized ThreadPool getInstantiation() {
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        return threadPool;
    }

    public void addSerialTask(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
