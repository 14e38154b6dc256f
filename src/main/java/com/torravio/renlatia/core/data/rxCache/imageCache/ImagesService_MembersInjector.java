/*
 * Fills the ocmImageCache field of an already built ImagesService from a provider, asking it for a
 * value on each injection; the field is written directly, so it must be visible from this package.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

public final class ImagesService_MembersInjector implements MembersInjector<ImagesService> {
  private final Provider<OcmImageCache> ocmImageCacheProvider;

  public ImagesService_MembersInjector(Provider<OcmImageCache> ocmImageCacheProvider) {
    this.ocmImageCacheProvider = ocmImageCacheProvider;
  }

  public static MembersInjector<ImagesService> create(Provider<OcmImageCache> ocmImageCacheProvider) {
    return new ImagesService_MembersInjector(ocmImageCacheProvider);
  }

  /**
   * Rejects a null target first, so the failure names its cause rather than surfacing at the field
   * write.
   */
  @Override public void injectMembers(ImagesService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ocmImageCache = ocmImageCacheProvider.get();
  }

  /**
   * Static variant that writes the field without the null check.
   */
  public static void injectOcmImageCache(ImagesService instance,
      Provider<OcmImageCache> ocmImageCacheProvider) {
    instance.ocmImageCache = ocmImageCacheProvider.get();
  }
}
