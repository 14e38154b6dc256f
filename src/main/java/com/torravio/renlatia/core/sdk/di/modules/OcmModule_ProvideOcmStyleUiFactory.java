/*
 * Supplies the OcmStyleUi returned by the module's provideOcmStyleUi and rejects a null result.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.sdk.OcmStyleUi;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class OcmModule_ProvideOcmStyleUiFactory implements Factory<OcmStyleUi> {
  private final OcmModule module;

  public OcmModule_ProvideOcmStyleUiFactory(OcmModule module) {
    this.module = module;
  }

  @Override
  public OcmStyleUi get() {
    // Every get() goes back to the module. Any sharing of a single OcmStyleUi instance has to come
    // from the module or from a scope applied elsewhere.
    return Preconditions.checkNotNull(
        module.provideOcmStyleUi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmStyleUi> create(OcmModule module) {
    return new OcmModule_ProvideOcmStyleUiFactory(module);
  }
}
