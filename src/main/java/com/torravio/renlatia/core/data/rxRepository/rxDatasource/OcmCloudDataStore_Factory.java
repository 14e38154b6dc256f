/*
 * Builds OcmCloudDataStore objects for dependency injection. It holds one Provider for each of the
 * four things the store needs: the API service, the cache, the image cache and the Vimeo
 * credentials. Every get() asks each provider for a value and passes the four results straight to
 * the OcmCloudDataStore constructor. No store is kept here, so each get() makes a new one. Whether
 * the dependencies themselves are shared depends only on the providers passed in.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.utils.VimeoCredentials;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmCloudDataStore_Factory implements Factory<OcmCloudDataStore> {
  private final Provider<OcmApiService> ocmApiServiceProvider;

  private final Provider<OcmCache> ocmCacheProvider;

  private final Provider<OcmImageCache> ocmImageCacheProvider;

  private final Provider<VimeoCredentials> vimeoCredentialsProvider;

  public OcmCloudDataStore_Factory(Provider<OcmApiService> ocmApiServiceProvider,
      Provider<OcmCache> ocmCacheProvider, Provider<OcmImageCache> ocmImageCacheProvider,
      Provider<VimeoCredentials> vimeoCredentialsProvider) {

    this.ocmApiServiceProvider = ocmApiServiceProvider;
    this.ocmCacheProvider = ocmCacheProvider;
    this.ocmImageCacheProvider = ocmImageCacheProvider;
    this.vimeoCredentialsProvider = vimeoCredentialsProvider;
  }

  /**
   * The argument order must match the OcmCloudDataStore constructor: API service, cache, image
   * cache, then credentials.
   */
  @Override public OcmCloudDataStore get() {
    return new OcmCloudDataStore(ocmApiServiceProvider.get(), ocmCacheProvider.get(),
        ocmImageCacheProvider.get(), vimeoCredentialsProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<OcmCloudDataStore> create(Provider<OcmApiService> ocmApiServiceProvider,
      Provider<OcmCache> ocmCacheProvider, Provider<OcmImageCache> ocmImageCacheProvider,
      Provider<VimeoCredentials> vimeoCredentialsProvider) {
    return new OcmCloudDataStore_Factory(ocmApiServiceProvider, ocmCacheProvider,
        ocmImageCacheProvider, vimeoCredentialsProvider);
  }
}
