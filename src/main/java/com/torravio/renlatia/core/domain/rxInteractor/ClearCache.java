package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

/**
 * Use case that clears the cached content.
 * Nothing in the SDK runs it yet and OcmRepository has no such call, so it emits
 * UnsupportedOperationException.
 */
public class ClearCache extends UseCase<Boolean, Void> {

  @Inject ClearCache(OcmRepository ocmRepository, PriorityScheduler threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  @Override Observable<Boolean> buildUseCaseObservable(Void params) {
    return Observable.error(new UnsupportedOperationException("ClearCache"));
  }
}
