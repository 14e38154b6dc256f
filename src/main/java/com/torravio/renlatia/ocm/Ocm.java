package com.torravio.renlatia.ocm;

import android.content.Context;

import com.torravio.renlatia.ocm.dto.UiMenu;

/**
 * Static entry point of the content SDK.
 */
public final class Ocm {

    private static OCManager ocManager;

    private Ocm() {
    }

    /**
     * Builds the SDK's object graph; call it in Application.onCreate, before any other call.
     *
     * @param endpoint base URL of the content API, ending in "/"
     */
    public static void initialize(Context context, String endpoint) {
        ocManager = OCManager.initialize(context, endpoint);
    }

    public static void getMenus(OcmCallbacks.Menus callbacks) {
        ocManager.getMenus(callbacks);
    }

    /**
     * The SDK reads a section only by its link and page, so filter is not used.
     */
    public static void generateSectionView(UiMenu menu, String filter, int page, OcmCallbacks.Section callbacks) {
        ocManager.generateSectionView(menu, page, callbacks);
    }
}
