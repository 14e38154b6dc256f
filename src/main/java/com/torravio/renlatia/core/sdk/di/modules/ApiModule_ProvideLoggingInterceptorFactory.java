/*
 * Dagger factory for the HttpLoggingInterceptor binding. get forwards to
 * ApiModule.provideLoggingInterceptor and turns a null result into NullPointerException through
 * Preconditions.checkNotNull. It holds only the module, so reusing one interceptor has to come
 * from the module or the component.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Takes no dependencies; each call asks the module again.
   */
  @Override public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }
}
