/*
 * Declares an empty injection module that contributes no bindings to the component.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import renlatia.dagger.Module;

@Module public class ArticleContentDataModule {
}
