package com.torravio.renlatia.core.sdk.di.modules;

import renlatia.dagger.internal.Factory;

public final class ApiModule_ProvideRetrofitLogFactory implements Factory<Boolean> {
  private final ApiModule module;

  public ApiModule_ProvideRetrofitLogFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * The module returns a primitive, so there is no null to check.
   */
  @Override public Boolean get() {
    return module.provideRetrofitLog();
  }

  public static Factory<Boolean> create(ApiModule module) {
    return new ApiModule_ProvideRetrofitLogFactory(module);
  }
}
