/*
 * One shared pool for short background tasks, made the first time it is asked for.
 */
package com.elnora.ydh.agents.utils.simple;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private ExecutorService shortPool;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 执行短时任务(上传等)的线程池，只创建一次
     */
    public synchronized ExecutorService createShortPool() {
        // synchronized, so two threads asking first cannot create two pools. With three threads,
        // further tasks wait in the pool's unbounded queue.
        if (shortPool == null) {
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }
}
