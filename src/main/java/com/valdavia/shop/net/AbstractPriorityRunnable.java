/*
 * Runnable whose queue order comes from a fixed integer priority, so a priority queue hands out
 * the highest value first; subclasses put the work in doSth.
 */
package com.valdavia.shop.net;

/**
 * 带优先级的任务，数值大的先执行；任务内容写在 doSth 里
 */
public abstract class AbstractPriorityRunnable implements Runnable, Comparable<AbstractPriorityRunnable> {

    private final int priority;

    public AbstractPriorityRunnable(int priority) {
        this.priority = priority;
    }

    public abstract void doSth();

    @Override
    public final void run() {
        doSth();
    }

    @Override
    public int compareTo(AbstractPriorityRunnable other) {
        // Reversed comparison: with priorities 5 and 1 the task with 5 compares lower, and
        // PriorityBlockingQueue takes the lowest element first.
        return Integer.compare(other.priority, priority);
    }
}
