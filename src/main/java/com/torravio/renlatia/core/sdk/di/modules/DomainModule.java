/*
 * Provides ConnectionUtils as a ConnectionUtilsImp built from the application context that
 * OcmContextProvider holds; the @Singleton mark asks the component for one shared instance.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.api.utils.ConnectionUtilsImp;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;
import renlatia.javax.inject.Singleton;

@Module public class DomainModule {

  @Provides @Singleton
  ConnectionUtils provideConnectionUtils(OcmContextProvider ocmContextProvider) {
    return new ConnectionUtilsImp(ocmContextProvider.getApplicationContext());
  }

}
