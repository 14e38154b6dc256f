/*
 * Supplies the OxManager returned by the module's provideOxManager and rejects a null result.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.wrapper.OxManager;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class OcmModule_ProvideOxManagerFactory implements Factory<OxManager> {
  private final OcmModule module;

  public OcmModule_ProvideOxManagerFactory(OcmModule module) {
    this.module = module;
  }

  @Override
  public OxManager get() {
    // The module is called again on every get(), with no caching in this class. Any single shared
    // OxManager must therefore come from the module itself.
    return Preconditions.checkNotNull(
        module.provideOxManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OxManager> create(OcmModule module) {
    return new OcmModule_ProvideOxManagerFactory(module);
  }
}
