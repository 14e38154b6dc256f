/*
 * Supplies GetDetail objects. get() asks the repository, scheduler and post-execution providers
 * for one value each, in that order, and constructs GetDetail with them. It passes the result
 * through the members injector, and callers receive the object that call returns. The factory
 * keeps no instance, so repeated get() calls give separate GetDetail objects, and providers are
 * consulted only when get() runs, never during construction.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class GetDetail_Factory implements Factory<GetDetail> {
  private final MembersInjector<GetDetail> getDetailMembersInjector;
  private final Provider<OcmRepository> ocmRepositoryProvider;
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDetail_Factory(MembersInjector<GetDetail> getDetailMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.getDetailMembersInjector = getDetailMembersInjector;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetDetail get() {  
    // Argument order must match the GetDetail constructor: repository first, then
    // PriorityScheduler, then PostExecutionThread.
    return MembersInjectors.injectMembers(getDetailMembersInjector, new GetDetail(ocmRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Convenience creator that returns the same factory the public constructor would build.
   */
  public static Factory<GetDetail> create(MembersInjector<GetDetail> getDetailMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new GetDetail_Factory(getDetailMembersInjector, ocmRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
