/*
 * Exposes the repository's menu stream as a use case. The UseCase base class receives the
 * scheduler and post-execution thread, and building the observable simply returns
 * ocmRepository.getMenus().
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

public class GetMenus extends UseCase<MenuContentData, GetMenus.Params> {

  private final OcmRepository ocmRepository;

  @Inject GetMenus(OcmRepository ocmRepository, PriorityScheduler threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.ocmRepository = ocmRepository;
  }

  /**
   * Params is ignored, so callers may pass any value, including null.
   */
  @Override Observable<MenuContentData> buildUseCaseObservable(Params params) {
    return ocmRepository.getMenus();
  }

  public static final class Params {

  }
}
