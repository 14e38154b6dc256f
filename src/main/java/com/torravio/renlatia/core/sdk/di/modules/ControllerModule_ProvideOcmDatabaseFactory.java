/*
 * Supplies OcmDatabase by passing the context provider's current value to
 * ControllerModule.provideOcmDatabase each time get() is called.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.database.OcmDatabase;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideOcmDatabaseFactory implements Factory<OcmDatabase> {
  private final ControllerModule module;
  /**
   * Kept as a provider so the context is obtained at call time rather than at construction.
   */
  private final Provider<OcmContextProvider> contextProvider;

  public ControllerModule_ProvideOcmDatabaseFactory(ControllerModule module, Provider<OcmContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OcmDatabase get() {
    // Nothing is memoized: two get() calls mean two provideOcmDatabase calls, so any
    // single-database guarantee must come from the module or from scoping around this factory.
    return Preconditions.checkNotNull(
        module.provideOcmDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmDatabase> create(ControllerModule module, Provider<OcmContextProvider> contextProvider) {
    return new ControllerModule_ProvideOcmDatabaseFactory(module, contextProvider);
  }
}
