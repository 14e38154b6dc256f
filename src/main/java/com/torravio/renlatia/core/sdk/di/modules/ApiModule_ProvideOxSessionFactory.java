/*
 * Supplies an OxSession by calling ApiModule.provideOxSession, which takes no inputs. For that
 * reason this factory holds only the module and has no providers.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.entities.ocm.OxSession;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ApiModule_ProvideOxSessionFactory implements Factory<OxSession> {
  private final ApiModule module;

  public ApiModule_ProvideOxSessionFactory(ApiModule module) {
    this.module = module;
  }

  @Override public OxSession get() {
    // Each call asks the module again, and a null session is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideOxSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OxSession> create(ApiModule module) {
    return new ApiModule_ProvideOxSessionFactory(module);
  }
}
