package com.torravio.renlatia.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor the database writes run on.
 */
public class AppExecutors {

  private final Executor diskIO = Executors.newSingleThreadExecutor();

  public Executor diskIO() {
    return diskIO;
  }
}
