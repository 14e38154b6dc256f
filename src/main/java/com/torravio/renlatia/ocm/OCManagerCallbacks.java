package com.torravio.renlatia.ocm;

/**
 * Callbacks of OCManager.
 */
public interface OCManagerCallbacks {

  /**
   * Receives the query strings built for a federated authorization.
   */
  interface QueryParams {
  }
}
