package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import io.reactivex.Observable;

import renlatia.javax.inject.Inject;

import torravio.com.vimeolibs.VimeoInfo;

/**
 * Use case for one video; the param is the video id.
 * Nothing in the SDK runs it yet and OcmRepository has no such call, so it emits
 * UnsupportedOperationException.
 */
public class GetVideo extends UseCase<VimeoInfo, String> {

  @Inject GetVideo(PriorityScheduler threadExecutor, PostExecutionThread postExecutionThread,
      OcmRepository ocmRepository) {
    super(threadExecutor, postExecutionThread);
  }

  @Override Observable<VimeoInfo> buildUseCaseObservable(String params) {
    return Observable.error(new UnsupportedOperationException("GetVideo"));
  }
}
