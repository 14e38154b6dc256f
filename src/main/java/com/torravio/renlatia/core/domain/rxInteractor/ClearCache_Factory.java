/*
 * Builds ClearCache instances on demand. Each get() pulls a repository, a PriorityScheduler and a
 * PostExecutionThread from the stored providers and passes them to the ClearCache constructor in
 * that order. It then runs the members injector over the new object before returning it. Nothing
 * is cached here, so every get() yields a fresh instance and queries every provider again.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class ClearCache_Factory implements Factory<ClearCache> {
  private final MembersInjector<ClearCache> clearCacheMembersInjector;
  private final Provider<OcmRepository> ocmRepositoryProvider;
  /**
   * Despite its name, this provider yields a PriorityScheduler, which ClearCache takes as its
   * second constructor argument.
   */
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearCache_Factory(MembersInjector<ClearCache> clearCacheMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.clearCacheMembersInjector = clearCacheMembersInjector;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ClearCache get() {  
    return MembersInjectors.injectMembers(clearCacheMembersInjector, new ClearCache(ocmRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor; it adds no checks of its own.
   */
  public static Factory<ClearCache> create(MembersInjector<ClearCache> clearCacheMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ClearCache_Factory(clearCacheMembersInjector, ocmRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
