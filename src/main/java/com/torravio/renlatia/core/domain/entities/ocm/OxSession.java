package com.torravio.renlatia.core.domain.entities.ocm;

/**
 * The session the API requests are made in; one instance per component.
 */
public class OxSession {

  private volatile String token;

  /**
   * The bearer token sent with every API request, or null to send none.
   */
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
