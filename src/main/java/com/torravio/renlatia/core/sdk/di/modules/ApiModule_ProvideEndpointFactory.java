package com.torravio.renlatia.core.sdk.di.modules;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ApiModule_ProvideEndpointFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideEndpointFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Takes no dependencies. A null endpoint fails here with NullPointerException, before Retrofit
   * is built with it.
   */
  @Override public String get() {
    return Preconditions.checkNotNull(
        module.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module) {
    return new ApiModule_ProvideEndpointFactory(module);
  }
}
