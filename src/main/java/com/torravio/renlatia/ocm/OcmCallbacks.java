package com.torravio.renlatia.ocm;

import com.torravio.renlatia.ocm.dto.UiMenuData;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

/**
 * Results of the Ocm facade, delivered on the main thread.
 */
public interface OcmCallbacks {

    interface Menus {
        void onMenusLoaded(UiMenuData data);

        void onMenusFails(Throwable throwable);
    }

    interface Section {
        void onSectionLoaded(UiGridBaseContentData data);

        void onSectionFails(Exception exception);
    }
}
