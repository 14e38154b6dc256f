/*
 * Groups the NetworkModule and DbModule bindings under one module that has no providers of its
 * own.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import renlatia.dagger.Module;

@Module(includes = {NetworkModule.class, DbModule.class})
public class InteractorModule {}
