/*
 * Passes each request to the matching use case: menus take no params, and a section request is
 * packed into GetSection.Params. Both use cases keep their subscriptions until dispose.
 */
package com.torravio.renlatia.core.domain;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;
import com.torravio.renlatia.core.domain.rxInteractor.ClearCache;
import com.torravio.renlatia.core.domain.rxInteractor.GetDetail;
import com.torravio.renlatia.core.domain.rxInteractor.GetMenus;
import com.torravio.renlatia.core.domain.rxInteractor.GetSection;
import com.torravio.renlatia.core.domain.rxInteractor.SearchElements;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Runs the use cases; results reach the observers on the main thread.
 */
public class OcmController {

  private final GetMenus getMenus;
  private final GetSection getSection;

  public OcmController(GetMenus getMenus, GetSection getSection, GetDetail getDetail,
      SearchElements searchElements, ClearCache clearCache, ConnectionUtils connectionUtils) {
    this.getMenus = getMenus;
    this.getSection = getSection;
  }

  public void getMenus(DisposableObserver<MenuContentData> observer) {
    getMenus.execute(observer, null);
  }

  public void getSection(DataRequest request, String sectionUrl, int page,
      DisposableObserver<ContentData> observer) {
    // A new Params is built on each call, and its values reach OcmDataStoreFactory unchanged when
    // the page is subscribed.
    getSection.execute(observer, new GetSection.Params(request, sectionUrl, page));
  }

  /**
   * Stops the running requests of this controller; it is not used afterwards.
   */
  public void dispose() {
    // Disposing a CompositeDisposable is final: an execute after this still subscribes, but the
    // observer is disposed as soon as it is added.
    getMenus.dispose();
    getSection.dispose();
  }
}
