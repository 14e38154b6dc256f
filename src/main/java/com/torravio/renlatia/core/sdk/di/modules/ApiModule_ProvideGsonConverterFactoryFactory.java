/*
 * Dagger factory for the GsonConverterFactory binding. Each get asks
 * ApiModule.provideGsonConverterFactory and passes the result through Preconditions.checkNotNull,
 * so a null from the module fails at once with NullPointerException. It caches nothing, and create
 * only wraps the module in a new factory.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideGsonConverterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Takes no dependencies; each call asks the module again.
   */
  @Override public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(ApiModule module) {
    return new ApiModule_ProvideGsonConverterFactoryFactory(module);
  }
}
