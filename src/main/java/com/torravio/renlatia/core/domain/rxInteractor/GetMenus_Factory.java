/*
 * Creates a GetMenus on each get() call. The three providers are read in repository, scheduler,
 * post-execution order, and their values are fed to the injectable GetMenus constructor. The new
 * object is handed to the members injector before it is returned. Because that constructor is
 * package-private, this factory has to stay in the same package as GetMenus.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.javax.inject.Provider;

public final class GetMenus_Factory implements Factory<GetMenus> {
  private final MembersInjector<GetMenus> getMenusMembersInjector;
  private final Provider<OcmRepository> ocmRepositoryProvider;
  /**
   * Holds the PriorityScheduler that GetMenus passes, with the post-execution thread, to its
   * UseCase superclass constructor.
   */
  private final Provider<PriorityScheduler> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetMenus_Factory(MembersInjector<GetMenus> getMenusMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.getMenusMembersInjector = getMenusMembersInjector;
    this.ocmRepositoryProvider = ocmRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetMenus get() {  
    return MembersInjectors.injectMembers(getMenusMembersInjector, new GetMenus(ocmRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor, returning the factory typed as Factory<GetMenus>.
   */
  public static Factory<GetMenus> create(MembersInjector<GetMenus> getMenusMembersInjector, Provider<OcmRepository> ocmRepositoryProvider, Provider<PriorityScheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new GetMenus_Factory(getMenusMembersInjector, ocmRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
