package com.torravio.renlatia.core.domain.entities.elementcache;

/**
 * Federated authorization settings of an element.
 */
public class FederatedAuthorization {
}
