package com.torravio.renlatia.core.sdk.di.scopes;

import java.lang.annotation.Retention;

import renlatia.javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per view component.
 */
@Scope
@Retention(RUNTIME)
public @interface PerSection {
}
