/*
 * Supplies ConnectionUtils by feeding the current OcmContextProvider into
 * DomainModule.provideConnectionUtils, which builds a ConnectionUtilsImp from the application
 * context.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class DomainModule_ProvideConnectionUtilsFactory implements Factory<ConnectionUtils> {
  private final DomainModule module;
  private final Provider<OcmContextProvider> contextProvider;

  public DomainModule_ProvideConnectionUtilsFactory(DomainModule module, Provider<OcmContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionUtils get() {
    // A new ConnectionUtilsImp results from every get(); since the image cache and controller
    // factories also take ConnectionUtils through a provider, sharing one instance among them
    // depends on a caching scope around this factory.
    return Preconditions.checkNotNull(
        module.provideConnectionUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionUtils> create(DomainModule module,
      Provider<OcmContextProvider> contextProvider) {
    return new DomainModule_ProvideConnectionUtilsFactory(module, contextProvider);
  }
}
