/*
 * Assembles SearchElements interactors. Each get() call takes the current repository,
 * PriorityScheduler and PostExecutionThread from the providers and constructs a SearchElements
 * with them in that order. It returns the instance after the members injector has processed it.
 * The factory stores only the injector and three providers, all final and set once, so it holds no
 * per-call state and never reuses an earlier SearchElements.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class SearchElements_Factory implements Factory<SearchElements> {
  private final MembersInjector<SearchElements> searchElementsMembersInjector;
  private final Provider<OcmRepository> ocmRepositoryProvider;
  /**
   * Despite the field name, this supplies a PriorityScheduler, which becomes the second
   * SearchElements constructor argument.
   */
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchElements_Factory(MembersInjector<SearchElements> searchElementsMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.searchElementsMembersInjector = searchElementsMembersInjector;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchElements get() {  
    return MembersInjectors.injectMembers(searchElementsMembersInjector, new SearchElements(ocmRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static factory method equivalent to the public constructor.
   */
  public static Factory<SearchElements> create(MembersInjector<SearchElements> searchElementsMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new SearchElements_Factory(searchElementsMembersInjector, ocmRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
