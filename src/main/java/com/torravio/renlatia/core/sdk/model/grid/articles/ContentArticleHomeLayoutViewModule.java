/*
 * Tells the article component how to build a ContentArticleHomeLayoutViewPresenter from the
 * OcmController it receives.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;

@Module public class ContentArticleHomeLayoutViewModule {
  /**
   * Carries no scope annotation, so each request constructs a new presenter around the controller
   * passed in.
   */
  @Provides ContentArticleHomeLayoutViewPresenter provideContentArticleHomeLayoutViewPresenter(
      OcmController ocmController) {
    return new ContentArticleHomeLayoutViewPresenter(ocmController);
  }
}
