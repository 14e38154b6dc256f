package com.torravio.renlatia.core.sdk.actions;

import com.torravio.renlatia.core.domain.rxInteractor.GetVideo;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

/**
 * Runs the actions of elements (open a link, play a video...).
 */
public class ActionHandler {

  private final OcmContextProvider ocmContextProvider;
  private final GetVideo getVideo;

  public ActionHandler(OcmContextProvider ocmContextProvider, GetVideo getVideo) {
    this.ocmContextProvider = ocmContextProvider;
    this.getVideo = getVideo;
  }
}
