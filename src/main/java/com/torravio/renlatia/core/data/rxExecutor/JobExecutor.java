/*
 * Runs each job on a cached thread pool: idle threads are reused and a new one is started whenever
 * all are busy, so jobs never wait in a queue.
 */
package com.torravio.renlatia.core.data.rxExecutor;

import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import renlatia.javax.inject.Inject;

/**
 * Background threads for the SDK's own jobs.
 */
public class JobExecutor implements ThreadExecutor {

  private final Executor executor = Executors.newCachedThreadPool();

  @Inject
  public JobExecutor() {
  }

  @Override public void execute(Runnable runnable) {
    executor.execute(runnable);
  }
}
