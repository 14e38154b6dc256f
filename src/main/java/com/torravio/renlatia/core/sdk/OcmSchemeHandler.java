/*
 * Stores the context provider, controller and action handler given to its constructor in final
 * fields, each set once. The constructor checks none of them for null.
 */
package com.torravio.renlatia.core.sdk;

import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

/**
 * Handles the SDK's deep links with the controller and the action handler.
 */
public class OcmSchemeHandler {

  private final OcmContextProvider ocmContextProvider;
  private final OcmController ocmController;
  private final ActionHandler actionHandler;

  public OcmSchemeHandler(OcmContextProvider ocmContextProvider, OcmController ocmController,
      ActionHandler actionHandler) {
    this.ocmContextProvider = ocmContextProvider;
    this.ocmController = ocmController;
    this.actionHandler = actionHandler;
  }
}
