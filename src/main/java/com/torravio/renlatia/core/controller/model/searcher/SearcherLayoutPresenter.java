/*
 * Keeps the OcmController and Authoritation passed in at construction as final fields of the
 * presenter behind the search view.
 */
package com.torravio.renlatia.core.controller.model.searcher;

import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;

/**
 * Presenter of the search view (SearcherLayoutInterface).
 */
public class SearcherLayoutPresenter {

  private final OcmController ocmController;
  private final Authoritation authoritation;

  public SearcherLayoutPresenter(OcmController ocmController, Authoritation authoritation) {
    this.ocmController = ocmController;
    this.authoritation = authoritation;
  }
}
