/*
 * Supplies PriorityScheduler by calling ControllerModule.providePriorityScheduler, which takes no
 * inputs, on each get().
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ControllerModule_ProvidePrioritySchedulerFactory implements Factory<PriorityScheduler> {
  private final ControllerModule module;

  public ControllerModule_ProvidePrioritySchedulerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public PriorityScheduler get() {
    // The factory keeps no instance, so sharing one scheduler across callers relies on the module
    // or on scoping outside this class.
    return Preconditions.checkNotNull(
        module.providePriorityScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriorityScheduler> create(ControllerModule module) {
    return new ControllerModule_ProvidePrioritySchedulerFactory(module);
  }
}
