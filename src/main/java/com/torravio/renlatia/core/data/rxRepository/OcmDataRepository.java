/*
 * Serves menus and section pages as Observables that do their work only when subscribed, on the
 * subscriber's scheduler. For section reads, OcmDataStoreFactory chooses the store at subscription
 * time.
 */
package com.torravio.renlatia.core.data.rxRepository;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.OcmNetworkDataSource;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDataStoreFactory;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import java.io.IOException;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

/**
 * Menus come from the API, or from the database when the API cannot be reached; sections come
 * from the store OcmDataStoreFactory picks.
 */
public class OcmDataRepository implements OcmRepository {

  private final OcmDataStoreFactory ocmDataStoreFactory;
  private final OcmDbDataSource ocmDbDataSource;
  private final OcmNetworkDataSource ocmNetworkDataSource;

  @Inject
  public OcmDataRepository(OcmDataStoreFactory ocmDataStoreFactory, OcmDbDataSource ocmDbDataSource,
      OcmNetworkDataSource ocmNetworkDataSource, AppExecutors appExecutors) {
    this.ocmDataStoreFactory = ocmDataStoreFactory;
    this.ocmDbDataSource = ocmDbDataSource;
    this.ocmNetworkDataSource = ocmNetworkDataSource;
  }

  @Override public Observable<MenuContentData> getMenus() {
    return Observable.fromCallable(() -> {
      // Only an IOException from the network falls back to the database; any other exception from
      // the network reaches the subscriber unchanged.
      try {
        return ocmNetworkDataSource.getMenus();
      } catch (IOException e) {
        MenuContentData menus = ocmDbDataSource.getMenus();
        // An empty database result gives no fallback: the original network IOException is
        // rethrown, so the subscriber sees the network error rather than empty menus.
        if (menus.getMenus().isEmpty()) {
          throw e;
        }
        return menus;
      }
    });
  }

  @Override public Observable<ContentData> getSection(DataRequest request, String sectionUrl, int page) {
    // defer picks the store on each subscription, so a resubscribed Observable checks the cache
    // and the connection again instead of reusing the first choice.
    return Observable.defer(() ->
        ocmDataStoreFactory.createSectionDataStore(request, sectionUrl, page).getSection(sectionUrl, page));
  }
}
