package com.torravio.renlatia.core.data.rxCache.imageCache;

/**
 * A runnable that will run at lower priority than other runnables added.
 */
public interface LowPriorityRunnable extends Runnable{
}
