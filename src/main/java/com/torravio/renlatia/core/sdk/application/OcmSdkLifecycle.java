/*
 * Keeps the context provider and the priority scheduler passed to its constructor in final fields,
 * each set once.
 */
package com.torravio.renlatia.core.sdk.application;

import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;

/**
 * The SDK's view of the app lifecycle.
 */
public class OcmSdkLifecycle {

  private final OcmContextProvider ocmContextProvider;
  private final PriorityScheduler priorityScheduler;

  public OcmSdkLifecycle(OcmContextProvider ocmContextProvider, PriorityScheduler priorityScheduler) {
    this.ocmContextProvider = ocmContextProvider;
    this.priorityScheduler = priorityScheduler;
  }
}
