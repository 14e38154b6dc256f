/*
 * Supplies OcmPreferences by taking an OcmContextProvider from its provider and passing it to
 * DbModule.provideOcmPreferences, which wraps the application context in an OcmPreferencesImp.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.utils.OcmPreferences;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class DbModule_ProvideOcmPreferencesFactory implements Factory<OcmPreferences> {
  private final DbModule module;
  private final Provider<OcmContextProvider> ocmContextProvider;

  public DbModule_ProvideOcmPreferencesFactory(DbModule module, Provider<OcmContextProvider> ocmContextProvider) {
    this.module = module;
    this.ocmContextProvider = ocmContextProvider;
  }

  @Override
  public OcmPreferences get() {
    // Every get() here constructs a new OcmPreferencesImp; the @Singleton on the module method
    // yields one shared instance only if whatever holds this factory caches its result.
    return Preconditions.checkNotNull(
        module.provideOcmPreferences(ocmContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmPreferences> create(DbModule module,
      Provider<OcmContextProvider> ocmContextProvider) {
    return new DbModule_ProvideOcmPreferencesFactory(module, ocmContextProvider);
  }
}
