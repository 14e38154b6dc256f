package com.torravio.renlatia.core.sdk;

/**
 * The SDK's UI style settings.
 */
public class OcmStyleUi {
}
