package com.torravio.renlatia.ocm.dto;

/**
 * One openable menu entry.
 */
public class UiMenu {

    private final String elementUrl;

    public UiMenu(String elementUrl) {
        this.elementUrl = elementUrl;
    }

    /**
     * The link to the section this entry opens.
     */
    public String getElementUrl() {
        return elementUrl;
    }
}
