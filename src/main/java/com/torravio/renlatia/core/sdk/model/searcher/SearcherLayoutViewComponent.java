/*
 * Declares a section-scoped component that depends on OcmComponent, takes its presenter binding
 * from SearcherLayoutViewModule, exposes OcmModuleProvider's accessors and injects a
 * SearcherLayoutView.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Component;

@PerSection
@Component(dependencies = OcmComponent.class, modules = SearcherLayoutViewModule.class)
public interface SearcherLayoutViewComponent extends OcmModuleProvider {
    void injectSearcherLayoutView(SearcherLayoutView view);
}
