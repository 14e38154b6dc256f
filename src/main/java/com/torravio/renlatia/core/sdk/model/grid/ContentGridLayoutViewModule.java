/*
 * Tells the grid component how to make a ContentViewPresenter by wrapping the OcmController it
 * receives.
 */
package com.torravio.renlatia.core.sdk.model.grid;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;

@Module public class ContentGridLayoutViewModule {
  /**
   * Carries no scope annotation, so every request for a presenter constructs a new one.
   */
  @Provides ContentViewPresenter provideContentViewPresenter(OcmController ocmController) {
    return new ContentViewPresenter(ocmController);
  }
}
