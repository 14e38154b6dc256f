/*
 * Constructs an OcmImageCacheImp from three providers, a Context, a ThreadExecutor and a
 * ConnectionUtils, asking each for a value on every get; no instance is kept, so each call yields
 * a new cache.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.content.Context;

import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmImageCacheImp_Factory implements Factory<OcmImageCacheImp> {
  private final Provider<Context> mContextProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<ConnectionUtils> connectionUtilsProvider;

  /**
   * Only stores the providers; none is queried until get runs.
   */
  public OcmImageCacheImp_Factory(Provider<Context> mContextProvider,
      Provider<ThreadExecutor> executorProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    this.mContextProvider = mContextProvider;
    this.executorProvider = executorProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public OcmImageCacheImp get() {
    // Arguments go to the constructor in context, executor, connection order.
    return new OcmImageCacheImp(mContextProvider.get(), executorProvider.get(),
        connectionUtilsProvider.get());
  }

  public static Factory<OcmImageCacheImp> create(Provider<Context> mContextProvider,
      Provider<ThreadExecutor> executorProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    return new OcmImageCacheImp_Factory(mContextProvider, executorProvider, connectionUtilsProvider);
  }
}
