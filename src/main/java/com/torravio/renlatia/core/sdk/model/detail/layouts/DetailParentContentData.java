package com.torravio.renlatia.core.sdk.model.detail.layouts;

import com.torravio.renlatia.core.sdk.actions.ActionHandler;

/**
 * The detail view of an element.
 */
public class DetailParentContentData {

  ActionHandler actionHandler;
}
