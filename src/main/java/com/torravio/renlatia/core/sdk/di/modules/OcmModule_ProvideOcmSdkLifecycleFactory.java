/*
 * Supplies an OcmSdkLifecycle built by the module's provideOcmSdkLifecycle from an
 * OcmContextProvider and a PriorityScheduler. The module and the two providers are stored at
 * construction. Both dependencies are resolved only inside get(), each time it runs.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class OcmModule_ProvideOcmSdkLifecycleFactory implements Factory<OcmSdkLifecycle> {
  private final OcmModule module;

  private final Provider<OcmContextProvider> ocmContextProvider;

  private final Provider<PriorityScheduler> prioritySchedulerProvider;

  public OcmModule_ProvideOcmSdkLifecycleFactory(
      OcmModule module,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<PriorityScheduler> prioritySchedulerProvider) {
    this.module = module;
    this.ocmContextProvider = ocmContextProvider;
    this.prioritySchedulerProvider = prioritySchedulerProvider;
  }

  @Override
  public OcmSdkLifecycle get() {
    // The context is resolved before the scheduler, following the argument order, and nothing is
    // cached between calls. A null lifecycle from the module fails immediately with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideOcmSdkLifecycle(ocmContextProvider.get(), prioritySchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut that just calls the constructor; no provider is touched until get().
   */
  public static Factory<OcmSdkLifecycle> create(
      OcmModule module,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<PriorityScheduler> prioritySchedulerProvider) {
    return new OcmModule_ProvideOcmSdkLifecycleFactory(
        module, ocmContextProvider, prioritySchedulerProvider);
  }
}
