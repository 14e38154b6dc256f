package com.torravio.renlatia.core.controller.model.home.grid;

import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.sdk.model.grid.ContentGridLayoutView;

import io.reactivex.observers.DisposableObserver;

/**
 * Loads the page a grid view shows, from the cache first.
 */
public class ContentViewPresenter {

  private final OcmController ocmController;

  public ContentViewPresenter(OcmController ocmController) {
    this.ocmController = ocmController;
  }

  /**
   * The view gets the page on the main thread; on an error it stays empty.
   */
  public void loadSection(final ContentGridLayoutView view, String sectionUrl, int page) {
    ocmController.getSection(DataRequest.FIRST_CACHE, sectionUrl, page,
        new DisposableObserver<ContentData>() {
          @Override public void onNext(ContentData contentData) {
            view.showContent(contentData);
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onComplete() {
          }
        });
  }

  public void destroy() {
    ocmController.dispose();
  }
}
