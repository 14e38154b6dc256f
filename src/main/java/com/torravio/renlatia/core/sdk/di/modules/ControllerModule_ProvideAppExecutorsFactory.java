/*
 * Supplies AppExecutors on demand by delegating each get() call to
 * ControllerModule.provideAppExecutors, with no caching in this class.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.AppExecutors;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ControllerModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  private final ControllerModule module;

  public ControllerModule_ProvideAppExecutorsFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    // The module method runs again on every get(), so whether callers share one AppExecutors
    // depends on the module or on a scoping wrapper around this factory.
    return Preconditions.checkNotNull(
        module.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppExecutors> create(ControllerModule module) {
    return new ControllerModule_ProvideAppExecutorsFactory(module);
  }
}
