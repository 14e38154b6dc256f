/*
 * Serves section pages from OcmCache alone, with no network access. The lookup runs when the
 * Observable is subscribed, not when getSection is called.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import android.content.Context;

import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.elements.ElementData;

import java.util.NoSuchElementException;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

import torravio.com.vimeolibs.VimeoInfo;

/**
 * Reads sections from the cache; a page that is not cached emits NoSuchElementException. Elements,
 * search and videos are not cached, so those emit UnsupportedOperationException.
 */
public class OcmDiskDataStore implements OcmDataStore {

  private final OcmCache ocmCache;

  @Inject
  public OcmDiskDataStore(OcmCache ocmCache) {
    this.ocmCache = ocmCache;
  }

  @Override public Observable<ContentData> getSection(String sectionId, int page) {
    return Observable.fromCallable(() -> {
      // RxJava 2 does not accept null from fromCallable, so a cache miss is turned into an
      // explicit error that carries the section id.
      ContentData contentData = ocmCache.getSection(sectionId, page);
      if (contentData == null) {
        throw new NoSuchElementException("Section not cached: " + sectionId);
      }
      return contentData;
    });
  }

  /**
   * OcmDataStoreFactory calls this to choose between the disk and cloud stores. It reads the cache
   * synchronously on the calling thread.
   */
  public boolean hasSection(String sectionId, int page) {
    return ocmCache.hasSection(sectionId, page);
  }

  @Override public Observable<ElementData> getElementById(String id) {
    return Observable.error(new UnsupportedOperationException("getElementById"));
  }

  @Override public Observable<ContentData> searchByText(String text) {
    return Observable.error(new UnsupportedOperationException("searchByText"));
  }

  @Override public Observable<VimeoInfo> getVideoById(Context context, String id, boolean controls,
      boolean autoplay) {
    return Observable.error(new UnsupportedOperationException("getVideoById"));
  }

  @Override public boolean isFromCloud() {
    // false lets callers tell this store apart from OcmCloudDataStore, whose isFromCloud returns
    // true.
    return false;
  }
}
