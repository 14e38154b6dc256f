/*
 * Enumerates three data request modes: ONLY_CACHE, FORCE_CLOUD and FIRST_CACHE.
 */
package com.torravio.renlatia.core.domain.entities.menus;

public enum DataRequest {
  ONLY_CACHE,
  FORCE_CLOUD,
  FIRST_CACHE
}
