/*
 * Plain ThreadPoolExecutor whose order of running tasks depends only on the queue supplied.
 */
package com.valdavia.shop.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池；配 PriorityBlockingQueue 时按 AbstractPriorityRunnable 的优先级取任务
 */
public class MyThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * With a PriorityBlockingQueue, tasks must go through execute, because submit wraps them in a
     * FutureTask that is not Comparable. That queue is unbounded, so the pool never grows past
     * corePoolSize.
     */
    public MyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
