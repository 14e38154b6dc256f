package com.torravio.renlatia.ocm;

import com.torravio.renlatia.ocm.dto.UiMenu;

/**
 * Static entry point of the content SDK.
 */
public final class Ocm {

    private Ocm() {
    }

    public static void getMenus(OcmCallbacks.Menus callbacks) {
        callbacks.onMenusFails(new IllegalStateException("The content SDK is not initialised"));
    }

    public static void generateSectionView(UiMenu menu, String filter, int page, OcmCallbacks.Section callbacks) {
        callbacks.onSectionFails(new IllegalStateException("The content SDK is not initialised"));
    }
}
