package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.entities.elements.ElementData;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

/**
 * Use case for the detail of one element; the param is the element id.
 * Nothing in the SDK runs it yet and OcmRepository has no such call, so it emits
 * UnsupportedOperationException.
 */
public class GetDetail extends UseCase<ElementData, String> {

  @Inject GetDetail(OcmRepository ocmRepository, PriorityScheduler threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  @Override Observable<ElementData> buildUseCaseObservable(String params) {
    return Observable.error(new UnsupportedOperationException("GetDetail"));
  }
}
