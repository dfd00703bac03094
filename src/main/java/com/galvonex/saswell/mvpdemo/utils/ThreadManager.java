package com.galvonex.saswell.mvpdemo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One shared pool for background work. Its threads are daemons, so they never keep the process
 * alive on their own.
 */
public class ThreadManager {
    private static ExecutorService threadPool;

    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "ThreadManager");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return threadPool;
    }
}
