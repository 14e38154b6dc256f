/*
 * Provision methods of the parent component. A dependent view component can inject only the types
 * listed here, so giving such a view a new dependency means adding a method here too. Each method
 * returns the parent's binding for that type, with the parent's scoping.
 */
package com.torravio.renlatia.core.sdk.di.providers;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;

/**
 * What OcmComponent exports to the view components that depend on it.
 */
public interface OcmModuleProvider {
  ConnectionUtils provideConnectionUtils();

  OcmController provideOcmController();

  OcmImageCache provideOcmImageCache();

  DetailElementsViewPresenter provideDetailElementsViewPresenter();

  OcmContextProvider provideOcmContextProvider();

  Authoritation provideAuthoritation();

  OcmSdkLifecycle provideOcmSdkLifecycle();

  OcmStyleUi provideOcmStyleUi();

  ActionHandler provideActionHandler();
}
