/*
 * Dagger members injector for DetailParentContentData. injectMembers refuses a null instance with
 * its own NullPointerException message, then writes the package-private actionHandler field
 * directly, which requires this class to sit in the same package. The static injectActionHandler
 * does the same write without the check, so a null instance there fails on the field access.
 */
package com.torravio.renlatia.core.sdk.model.detail.layouts;

import com.torravio.renlatia.core.sdk.actions.ActionHandler;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

/**
 * Copies the action handler from its provider into DetailParentContentData, asking the provider
 * again on every injection.
 */
public final class DetailParentContentData_MembersInjector
    implements MembersInjector<DetailParentContentData> {
  private final Provider<ActionHandler> actionHandlerProvider;

  public DetailParentContentData_MembersInjector(Provider<ActionHandler> actionHandlerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static MembersInjector<DetailParentContentData> create(
      Provider<ActionHandler> actionHandlerProvider) {
    return new DetailParentContentData_MembersInjector(actionHandlerProvider);
  }

  @Override
  public void injectMembers(DetailParentContentData instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one handler depends on the provider's scope.
    instance.actionHandler = actionHandlerProvider.get();
  }

  public static void injectActionHandler(DetailParentContentData instance,
      Provider<ActionHandler> actionHandlerProvider) {
    instance.actionHandler = actionHandlerProvider.get();
  }
}
