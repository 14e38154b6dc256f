/*
 * Declares the section-scoped component that builds a ContentViewPresenter from the OcmController
 * supplied by OcmComponent and puts it into ContentGridLayoutView. It also re-exposes the objects
 * listed by OcmModuleProvider.
 */
package com.torravio.renlatia.core.sdk.model.grid;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Component;

@PerSection
@Component(
    dependencies = OcmComponent.class,
    modules = ContentGridLayoutViewModule.class
)
public interface ContentGridLayoutViewComponent extends OcmModuleProvider {
  void injectContentGridLayoutView(ContentGridLayoutView contentGridLayoutView);
  /**
   * Hands callers a presenter built the same way as the one injected into the view.
   */
  ContentViewPresenter provideContentViewPresenter();
}
