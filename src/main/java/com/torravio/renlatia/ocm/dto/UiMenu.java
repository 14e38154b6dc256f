package com.torravio.renlatia.ocm.dto;

/**
 * One openable menu entry.
 */
public class UiMenu {
}
