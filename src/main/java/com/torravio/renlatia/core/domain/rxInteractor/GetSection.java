/*
 * Forwards the three section arguments to OcmRepository.getSection. UseCase moves the subscription
 * to the priority scheduler and the results to the post-execution thread.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

/**
 * Use case that emits one page of a section.
 */
public class GetSection extends UseCase<ContentData, GetSection.Params> {

  private final OcmRepository ocmRepository;

  @Inject GetSection(OcmRepository ocmRepository, PriorityScheduler threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.ocmRepository = ocmRepository;
  }

  @Override Observable<ContentData> buildUseCaseObservable(Params params) {
    // With a null request, OcmDataStoreFactory uses the cache only when the page is cached and
    // there is no connection; otherwise it uses the cloud.
    return ocmRepository.getSection(params.request, params.sectionUrl, params.page);
  }

  /**
   * Immutable holder; the outer class reads its private fields directly.
   */
  public static final class Params {
    private final DataRequest request;
    private final String sectionUrl;
    private final int page;

    public Params(DataRequest request, String sectionUrl, int page) {
      this.request = request;
      this.sectionUrl = sectionUrl;
      this.page = page;
    }
  }
}
