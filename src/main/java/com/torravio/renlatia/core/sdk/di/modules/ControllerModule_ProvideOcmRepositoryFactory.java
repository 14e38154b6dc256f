/*
 * Exposes the domain-level OcmRepository by handing an OcmDataRepository from its provider to
 * ControllerModule.provideOcmRepository. Callers asking for OcmRepository therefore receive
 * whatever that module method returns for the given data-layer repository.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.rxRepository.OcmDataRepository;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideOcmRepositoryFactory implements Factory<OcmRepository> {
  private final ControllerModule module;
  /**
   * Requested only inside get(), so the data repository need not exist when this factory is built.
   */
  private final Provider<OcmDataRepository> ocmDataRepositoryProvider;

  public ControllerModule_ProvideOcmRepositoryFactory(ControllerModule module,
      Provider<OcmDataRepository> ocmDataRepositoryProvider) {
    this.module = module;
    this.ocmDataRepositoryProvider = ocmDataRepositoryProvider;
  }

  @Override
  public OcmRepository get() {
    // A new OcmDataRepository lookup and a new module call occur on each get().
    return Preconditions.checkNotNull(
        module.provideOcmRepository(ocmDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmRepository> create(ControllerModule module,
      Provider<OcmDataRepository> ocmDataRepositoryProvider) {
    return new ControllerModule_ProvideOcmRepositoryFactory(module, ocmDataRepositoryProvider);
  }
}
