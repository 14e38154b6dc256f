/*
 * Adapts the main looper to an RxJava Scheduler, so work observed on it runs on the main thread.
 */
package com.torravio.renlatia.ocm;

import android.os.Handler;
import android.os.Looper;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import renlatia.javax.inject.Inject;

/**
 * The main thread, where use case results are delivered.
 */
public class UIThread implements PostExecutionThread {

  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * handler::post is the Executor, so each task is queued to the main looper.
   */
  private final Scheduler scheduler = Schedulers.from(handler::post);

  @Inject
  public UIThread() {
  }

  @Override public Scheduler getScheduler() {
    return scheduler;
  }
}
