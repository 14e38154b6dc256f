/*
 * Supplies the searcher layout presenter binding, built from the controller and authoritation that
 * the component obtains from its parent.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.controller.model.searcher.SearcherLayoutPresenter;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Provides;

@renlatia.dagger.Module
public class SearcherLayoutViewModule {

    @PerSection
    @Provides
    SearcherLayoutPresenter provideSearcherLayoutPresenter(OcmController ocmController,
                                                           Authoritation authoritation) {
        return new SearcherLayoutPresenter(ocmController, authoritation);
    }
}
