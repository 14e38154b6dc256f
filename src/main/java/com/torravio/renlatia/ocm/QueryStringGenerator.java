/*
 * Contract for filling the given query parameters from a federated authorization.
 */
package com.torravio.renlatia.ocm;

import com.torravio.renlatia.core.domain.entities.elementcache.FederatedAuthorization;

public interface QueryStringGenerator {

  void createQueryString(FederatedAuthorization federatedAuthorization, OCManagerCallbacks.QueryParams queryParams);
}
