/*
 * Yields a new GetVideo on each get(). The scheduler, post-execution thread and repository are
 * fetched from their providers and given to the GetVideo constructor, and the object is passed
 * through the members injector before it is returned. Unlike the other interactor factories, the
 * parameters and fields here put the repository last, matching the order of the GetVideo
 * constructor.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class GetVideo_Factory implements Factory<GetVideo> {
  private final MembersInjector<GetVideo> getVideoMembersInjector;
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<OcmRepository> ocmRepositoryProvider;

  /**
   * Argument order differs from the other interactor factories because the repository provider
   * comes last, so their argument lists cannot be reused unchanged.
   */
  public GetVideo_Factory(MembersInjector<GetVideo> getVideoMembersInjector, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<OcmRepository> ocmRepositoryProvider) {  
    this.getVideoMembersInjector = getVideoMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
  }

  @Override
  public GetVideo get() {  
    return MembersInjectors.injectMembers(getVideoMembersInjector, new GetVideo(threadExecutorProvider.get(), postExecutionThreadProvider.get(), ocmRepositoryProvider.get()));
  }

  /**
   * Forwards to the constructor with the same scheduler-first argument order.
   */
  public static Factory<GetVideo> create(MembersInjector<GetVideo> getVideoMembersInjector, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<OcmRepository> ocmRepositoryProvider) {  
    return new GetVideo_Factory(getVideoMembersInjector, threadExecutorProvider, postExecutionThreadProvider, ocmRepositoryProvider);
  }
}
