/*
 * Dagger factory behind the ThreadExecutor binding. Each get asks jobExecutorProvider for a
 * JobExecutor, passes it through ControllerModule.provideThreadExecutor and throws
 * NullPointerException if the module returns null. No instance is held here, so the binding's
 * @Singleton scope is not enforced by this class.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.rxExecutor.JobExecutor;
import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

/**
 * Supplies ThreadExecutor by passing the JobExecutor through ControllerModule.provideThreadExecutor.
 */
public final class ControllerModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ControllerModule module;
  private final Provider<JobExecutor> jobExecutorProvider;

  public ControllerModule_ProvideThreadExecutorFactory(ControllerModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // Because the module returns its argument unchanged, a null JobExecutor from the provider also
    // ends in this NullPointerException.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(jobExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(ControllerModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ControllerModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }
}
