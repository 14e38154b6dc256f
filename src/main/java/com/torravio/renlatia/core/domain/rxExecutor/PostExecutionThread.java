/*
 * Wraps one RxJava Scheduler, returned by getScheduler and injected into interactors.
 */
package com.torravio.renlatia.core.domain.rxExecutor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
  Scheduler getScheduler();
}
