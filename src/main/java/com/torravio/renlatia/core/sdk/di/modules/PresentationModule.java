/*
 * Builds a DetailElementsViewPresenter from an OcmController and an OcmViewGenerator. The provider
 * method carries no scope annotation, so each call constructs a new presenter.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;

@Module
public class PresentationModule {

  @Provides DetailElementsViewPresenter provideDetailElementsViewPresenter(OcmController ocmController,
      OcmViewGenerator ocmViewGenerator){
    return new DetailElementsViewPresenter(ocmController, ocmViewGenerator);
  }
}
