package com.torravio.renlatia.ocm.views;

import com.torravio.renlatia.core.controller.views.UiBaseContentData;

/**
 * A section shown as a grid of its elements.
 */
public abstract class UiGridBaseContentData extends UiBaseContentData {
}
