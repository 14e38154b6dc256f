package com.torravio.renlatia.core.sdk.utils;

/**
 * The SDK's stored preferences.
 */
public interface OcmPreferences {
}
