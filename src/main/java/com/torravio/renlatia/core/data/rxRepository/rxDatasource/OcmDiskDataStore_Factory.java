/*
 * Supplies OcmDiskDataStore objects. Each get() takes an OcmCache from the single provider and
 * wraps it in a new store, since that cache is the disk store's only dependency.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import com.torravio.renlatia.core.data.rxCache.OcmCache;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmDiskDataStore_Factory implements Factory<OcmDiskDataStore> {
  private final Provider<OcmCache> ocmCacheProvider;

  public OcmDiskDataStore_Factory(Provider<OcmCache> ocmCacheProvider) {

    this.ocmCacheProvider = ocmCacheProvider;
  }

  @Override public OcmDiskDataStore get() {
    return new OcmDiskDataStore(ocmCacheProvider.get());
  }

  /**
   * Static alternative to calling the constructor directly.
   */
  public static Factory<OcmDiskDataStore> create(Provider<OcmCache> ocmCacheProvider) {
    return new OcmDiskDataStore_Factory(ocmCacheProvider);
  }
}
