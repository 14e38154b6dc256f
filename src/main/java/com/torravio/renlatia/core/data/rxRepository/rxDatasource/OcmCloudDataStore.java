/*
 * Fetches a section page with a blocking Retrofit call when the Observable is subscribed. It
 * writes the page to OcmCache, which OcmDiskDataStore reads, so that store can serve the page
 * later. It then queues each element's thumbnail in the image cache and starts it. The other store
 * operations return error Observables at once without touching the API.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import android.content.Context;

import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.database.entities.DbElementView;
import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.data.rxCache.imageCache.ImageData;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.elements.ElementData;
import com.torravio.renlatia.core.utils.VimeoCredentials;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

import retrofit2.Response;

import torravio.com.vimeolibs.VimeoInfo;

/**
 * Reads sections from the API, keeps each page in the cache and queues its preview images for the
 * image cache. Elements, search and videos have no API call, so those emit
 * UnsupportedOperationException.
 */
public class OcmCloudDataStore implements OcmDataStore {

  private final OcmApiService ocmApiService;
  private final OcmCache ocmCache;
  private final OcmImageCache ocmImageCache;

  @Inject
  public OcmCloudDataStore(OcmApiService ocmApiService, OcmCache ocmCache,
      OcmImageCache ocmImageCache, VimeoCredentials vimeoCredentials) {
    this.ocmApiService = ocmApiService;
    this.ocmCache = ocmCache;
    this.ocmImageCache = ocmImageCache;
  }

  @Override public Observable<ContentData> getSection(String sectionId, int page) {
    return Observable.fromCallable(() -> {
      // execute() blocks the subscribing thread, which is why the call sits inside fromCallable.
      Response<ContentData> response = ocmApiService.getSection(sectionId, page).execute();
      // A non-2xx code or an empty body becomes an IOException, and nothing is cached; for
      // example, code 404 for section news gives "HTTP 404 for section news".
      if (!response.isSuccessful() || response.body() == null) {
        throw new IOException("HTTP " + response.code() + " for section " + sectionId);
      }
      // The page is cached before the images are queued, so an exception in the image loop leaves
      // the page cached but the Observable in error.
      ocmCache.putSection(sectionId, page, response.body());
      List<DbElement> elements = response.body().getElements();
      for (int i = 0; i < elements.size(); i++) {
        DbElementView view = elements.get(i).getView();
        if (view != null && view.getImageThumb() != null) {
          // Priority is the element's index in the page, and skipped elements still count: with
          // thumbs only at positions 0 and 2, the priorities are 0 and 2.
          ocmImageCache.add(new ImageData(view.getImageThumb(), i));
        }
      }
      // start runs after every successful page, even when no image was queued.
      ocmImageCache.start();
      return response.body();
    });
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
    return true;
  }
}
