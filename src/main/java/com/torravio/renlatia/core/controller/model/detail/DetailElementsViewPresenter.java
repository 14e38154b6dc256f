/*
 * Keeps the controller and the view generator it is built with; the generator gets this class
 * through a Provider, so both can be constructed despite referring to each other.
 */
package com.torravio.renlatia.core.controller.model.detail;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.domain.OcmController;

/**
 * Presenter of the element detail views.
 */
public class DetailElementsViewPresenter {

  private final OcmController ocmController;
  private final OcmViewGenerator ocmViewGenerator;

  public DetailElementsViewPresenter(OcmController ocmController, OcmViewGenerator ocmViewGenerator) {
    this.ocmController = ocmController;
    this.ocmViewGenerator = ocmViewGenerator;
  }
}
