/*
 * Supplies the Authoritation returned by the module's provideAuthoritation and rejects a null
 * result.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class OcmModule_ProvideAuthoritationFactory implements Factory<Authoritation> {
  private final OcmModule module;

  public OcmModule_ProvideAuthoritationFactory(OcmModule module) {
    this.module = module;
  }

  @Override
  public Authoritation get() {
    // Every get() calls the module again and caches nothing, so whether callers share one
    // Authoritation depends only on the module.
    return Preconditions.checkNotNull(
        module.provideAuthoritation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Authoritation> create(OcmModule module) {
    return new OcmModule_ProvideAuthoritationFactory(module);
  }
}
