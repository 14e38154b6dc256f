/*
 * Fills the action handler field of an ArticleContentData by pulling a value from the supplied
 * provider at injection time.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import com.torravio.renlatia.core.sdk.actions.ActionHandler;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

public final class ArticleContentData_MembersInjector implements MembersInjector<ArticleContentData> {
  private final Provider<ActionHandler> actionHandlerProvider;

  public ArticleContentData_MembersInjector(Provider<ActionHandler> actionHandlerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static MembersInjector<ArticleContentData> create(
      Provider<ActionHandler> actionHandlerProvider) {
    return new ArticleContentData_MembersInjector(actionHandlerProvider);}

  @Override
  public void injectMembers(ArticleContentData instance) {
    // A null target is rejected with an explicit message before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the instance receives whatever the provider returns at
    // that moment.
    instance.actionHandler = actionHandlerProvider.get();
  }

  public static void injectActionHandler(ArticleContentData instance,
      Provider<ActionHandler> actionHandlerProvider) {
    // Unlike injectMembers, there is no explicit null check; a null instance fails on the field
    // write itself.
    instance.actionHandler = actionHandlerProvider.get();
  }
}
