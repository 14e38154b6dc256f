package com.torravio.renlatia.ocm.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus result handed to the app.
 */
public class UiMenuData {

    private final List<UiMenu> uiMenuList = new ArrayList<>();

    public List<UiMenu> getUiMenuList() {
        return uiMenuList;
    }
}
