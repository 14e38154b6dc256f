package com.torravio.renlatia.core.sdk.di.components;

import com.torravio.renlatia.core.sdk.di.modules.OcmModule;
import com.torravio.renlatia.core.sdk.di.providers.OcmModuleProvider;
import com.torravio.renlatia.ocm.OCManager;

import renlatia.dagger.Component;
import renlatia.javax.inject.Singleton;

/**
 * Components make use of modules by using the @Component annotation. Services are provided by
 * component methods.
 * This may be thought of as the injector.
 */
@Singleton
@Component(modules = {
    OcmModule.class
})
public interface OcmComponent extends OcmModuleProvider{

  // Fills OCManager's injected fields from the singleton-scoped graph; call it before using those
  // fields.
  void injectOcm(OCManager ocManager);
}
