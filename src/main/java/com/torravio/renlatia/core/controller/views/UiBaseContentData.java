/*
 * Abstract Fragment subclass with no members of its own, usable as a shared base type.
 */
package com.torravio.renlatia.core.controller.views;

import androidx.fragment.app.Fragment;

public abstract class UiBaseContentData extends Fragment{


}
