/*
 * Holds, in a final field, the content controller it is constructed with.
 */
package com.torravio.renlatia.core.controller.model.home.articles;

import com.torravio.renlatia.core.domain.OcmController;

/**
 * Presenter of the article home grid.
 */
public class ContentArticleHomeLayoutViewPresenter {

  private final OcmController ocmController;

  public ContentArticleHomeLayoutViewPresenter(OcmController ocmController) {
    this.ocmController = ocmController;
  }
}
