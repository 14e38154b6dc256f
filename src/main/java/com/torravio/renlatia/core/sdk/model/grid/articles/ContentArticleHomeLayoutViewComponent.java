/*
 * Declares the section-scoped component for ContentArticleHomeLayoutView. It depends on
 * OcmComponent for its OcmController and for the objects listed by OcmModuleProvider, and it uses
 * ContentArticleHomeLayoutViewModule to make the view's presenter.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;
import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Component;

@PerSection @Component(dependencies = OcmComponent.class,
    modules = ContentArticleHomeLayoutViewModule.class) public interface ContentArticleHomeLayoutViewComponent
    extends OcmModuleProvider {
  void injectContentArticleHomeLayoutView(ContentArticleHomeLayoutView contentArticleHomeLayoutView);

  /**
   * Gives callers a presenter made by the same module method as the one injected into the view.
   */
  ContentArticleHomeLayoutViewPresenter provideContentArticleHomeLayoutViewPresenter();
}
