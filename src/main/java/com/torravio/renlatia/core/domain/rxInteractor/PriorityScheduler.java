package com.torravio.renlatia.core.domain.rxInteractor;

import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The background threads the use cases run on.
 */
public class PriorityScheduler {

  private final Scheduler scheduler = Schedulers.from(Executors.newCachedThreadPool());

  public Scheduler getScheduler() {
    return scheduler;
  }
}
