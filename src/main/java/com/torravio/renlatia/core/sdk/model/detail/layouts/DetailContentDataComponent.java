/*
 * Declares the per-section Dagger component that depends on OcmComponent, exposes its provisions
 * through OcmModuleProvider, and injects DetailParentContentData instances.
 */
package com.torravio.renlatia.core.sdk.model.detail.layouts;

import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.core.sdk.di.scopes.PerSection;

import renlatia.dagger.Component;

@PerSection
@Component(
    dependencies = OcmComponent.class,
    modules = DetailContentDataModule.class
)
public interface DetailContentDataComponent extends OcmModuleProvider {

  void injectDetailContentData(DetailParentContentData detailParentContentData);
}
