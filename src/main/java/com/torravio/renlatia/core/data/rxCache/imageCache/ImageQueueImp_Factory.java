/*
 * Builds a new ImageQueueImp on each get, asking the provider for a Context at that moment, so
 * every call yields a separate queue.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.content.Context;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class ImageQueueImp_Factory implements Factory<ImageQueueImp> {
  private final Provider<Context> mContextProvider;

  public ImageQueueImp_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ImageQueueImp get() {
    return new ImageQueueImp(mContextProvider.get());
  }

  /**
   * Static entry point that only wraps the provider.
   */
  public static Factory<ImageQueueImp> create(Provider<Context> mContextProvider) {
    return new ImageQueueImp_Factory(mContextProvider);
  }
}
