package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

/**
 * Use case for a text search; the param is the text.
 * Nothing in the SDK runs it yet and OcmRepository has no such call, so it emits
 * UnsupportedOperationException.
 */
public class SearchElements extends UseCase<ContentData, String> {

  @Inject SearchElements(OcmRepository ocmRepository, PriorityScheduler threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  @Override Observable<ContentData> buildUseCaseObservable(String params) {
    return Observable.error(new UnsupportedOperationException("SearchElements"));
  }
}
