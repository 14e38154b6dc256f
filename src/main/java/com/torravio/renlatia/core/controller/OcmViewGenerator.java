package com.torravio.renlatia.core.controller;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.sdk.model.grid.ContentGridLayoutView;
import com.torravio.renlatia.ocm.OcmCallbacks;

import io.reactivex.observers.DisposableObserver;

import renlatia.javax.inject.Provider;

/**
 * Builds the SDK's views from the content the controller loads.
 */
public class OcmViewGenerator {

  private final OcmController ocmController;
  private final Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider;

  /**
   * Must not call get() on the presenter provider here: the presenter is built with this generator.
   */
  public OcmViewGenerator(OcmController ocmController,
      Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider) {
    this.ocmController = ocmController;
    this.detailElementsViewPresenterProvider = detailElementsViewPresenterProvider;
  }

  /**
   * Loads the page from the cloud (from the cache when offline) and hands over a grid view of it,
   * which shows the page from the cache.
   */
  public void generateSectionView(final String sectionUrl, final int page,
      final OcmCallbacks.Section callbacks) {
    ocmController.getSection(DataRequest.FORCE_CLOUD, sectionUrl, page,
        new DisposableObserver<ContentData>() {
          @Override public void onNext(ContentData contentData) {
            callbacks.onSectionLoaded(ContentGridLayoutView.newInstance(sectionUrl, page));
          }

          @Override public void onError(Throwable e) {
            callbacks.onSectionFails(e instanceof Exception ? (Exception) e : new Exception(e));
          }

          @Override public void onComplete() {
          }
        });
  }
}
