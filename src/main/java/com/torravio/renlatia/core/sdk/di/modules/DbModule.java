/*
 * Declares two provider methods, one building OcmPreferencesImp from the application context and
 * one building VimeoCredentials with its no-argument constructor, each marked @Singleton so the
 * component keeps one instance of each.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.utils.OcmPreferences;
import com.torravio.renlatia.core.sdk.utils.OcmPreferencesImp;
import com.torravio.renlatia.core.utils.VimeoCredentials;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;
import renlatia.javax.inject.Singleton;

@Module public class DbModule {

  @Provides @Singleton OcmPreferences provideOcmPreferences(OcmContextProvider ocmContextProvider) {
    return new OcmPreferencesImp(ocmContextProvider.getApplicationContext());
  }

  @Provides @Singleton VimeoCredentials provideVimeoCredentials() {
    return new VimeoCredentials();
  }
}
