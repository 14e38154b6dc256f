/*
 * An empty Dagger module named by DetailContentDataComponent, which contributes no bindings.
 */
package com.torravio.renlatia.core.sdk.model.detail.layouts;

@renlatia.dagger.Module
public class DetailContentDataModule {
}
