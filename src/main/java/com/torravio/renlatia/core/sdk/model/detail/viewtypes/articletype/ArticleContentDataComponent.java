/*
 * Declares the dependency-injection component for article content: it depends on OcmComponent,
 * uses the empty ArticleContentDataModule, re-exposes the OcmModuleProvider accessors, and fills
 * the injected fields of an ArticleContentData instance.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Component;

@PerSection @Component(
    modules = { com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.ArticleContentDataModule.class },
    dependencies = { com.torravio.renlatia.core.sdk.di.components.OcmComponent.class })
public interface ArticleContentDataComponent extends OcmModuleProvider {
  public abstract void injectArticleContentData(ArticleContentData articleContentData);
}
