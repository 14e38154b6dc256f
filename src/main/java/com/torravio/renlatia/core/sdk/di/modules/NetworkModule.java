/*
 * Pulls in ApiModule's bindings and adds no provider methods of its own.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import renlatia.dagger.Module;

@Module(includes = ApiModule.class)
public class NetworkModule {
}
