/*
 * Produces GetSection use cases by pulling one value from each provider when get() runs. It
 * constructs GetSection from the repository, PriorityScheduler and PostExecutionThread, and
 * returns whatever the members injector gives back after injecting the new instance. The factory
 * keeps only the four final references set in its constructor, so it can be asked for instances
 * repeatedly and each call builds a new one.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class GetSection_Factory implements Factory<GetSection> {
  private final MembersInjector<GetSection> getSectionMembersInjector;
  private final Provider<OcmRepository> ocmRepositoryProvider;
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSection_Factory(MembersInjector<GetSection> getSectionMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.getSectionMembersInjector = getSectionMembersInjector;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSection get() {  
    // Providers are invoked left to right as Java evaluates the arguments, so the repository is
    // fetched first.
    return MembersInjectors.injectMembers(getSectionMembersInjector, new GetSection(ocmRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static alternative to the constructor that takes identical arguments.
   */
  public static Factory<GetSection> create(MembersInjector<GetSection> getSectionMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new GetSection_Factory(getSectionMembersInjector, ocmRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
