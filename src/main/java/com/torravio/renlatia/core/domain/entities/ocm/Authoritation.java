package com.torravio.renlatia.core.domain.entities.ocm;

/**
 * The SDK's authorization settings.
 */
public class Authoritation {
}
