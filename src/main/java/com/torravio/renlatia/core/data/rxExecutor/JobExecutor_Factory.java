package com.torravio.renlatia.core.data.rxExecutor;

import renlatia.dagger.internal.Factory;

/**
 * JobExecutor has a no-arg constructor and no injected members, so one stateless instance serves.
 */
public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
