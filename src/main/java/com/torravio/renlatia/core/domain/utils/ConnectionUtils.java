/*
 * A single yes-or-no check that OcmDataStoreFactory uses to choose stores.
 */
package com.torravio.renlatia.core.domain.utils;

public interface ConnectionUtils {
  boolean hasConnection();
}
