package com.torravio.renlatia.wrapper;

/**
 * Wrapper of the SDK for its host app.
 */
public class OxManager {
}
