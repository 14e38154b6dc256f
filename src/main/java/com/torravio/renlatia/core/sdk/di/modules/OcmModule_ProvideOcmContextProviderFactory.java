/*
 * Supplies the OcmContextProvider returned by the module's provideOcmContextProvider and rejects a
 * null result.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class OcmModule_ProvideOcmContextProviderFactory implements Factory<OcmContextProvider> {
  private final OcmModule module;

  public OcmModule_ProvideOcmContextProviderFactory(OcmModule module) {
    this.module = module;
  }

  @Override
  public OcmContextProvider get() {
    // Nothing is cached, so each get() calls the module once more. Whether repeated requests see
    // the same context provider is decided entirely by the module.
    return Preconditions.checkNotNull(
        module.provideOcmContextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmContextProvider> create(OcmModule module) {
    return new OcmModule_ProvideOcmContextProviderFactory(module);
  }
}
