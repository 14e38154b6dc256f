/*
 * Assembles an OcmController from five domain actions (GetMenus, GetSection, GetDetail,
 * SearchElements, ClearCache) plus ConnectionUtils, each reached through its own provider. The
 * factory holds only the module and those providers; on get() it resolves every provider, calls
 * ControllerModule.provideOcmController with the results and checks the return against null. No
 * instance is kept, so repeated get() calls build a controller each time unless something around
 * this factory caches it.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.rxInteractor.ClearCache;
import com.torravio.renlatia.core.domain.rxInteractor.GetDetail;
import com.torravio.renlatia.core.domain.rxInteractor.GetMenus;
import com.torravio.renlatia.core.domain.rxInteractor.GetSection;
import com.torravio.renlatia.core.domain.rxInteractor.SearchElements;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideOcmControllerFactory implements Factory<OcmController> {
  private final ControllerModule module;
  /**
   * One provider per parameter of provideOcmController, kept in the same order in which get()
   * passes them along.
   */
  private final Provider<GetMenus> getMenusProvider;
  private final Provider<GetSection> getSectionProvider;
  private final Provider<GetDetail> getDetailProvider;
  private final Provider<SearchElements> searchElementsProvider;
  private final Provider<ClearCache> clearCacheProvider;
  private final Provider<ConnectionUtils> connectionUtilsProvider;

  /**
   * Takes providers rather than instances, so the graph can be wired before any interactor has
   * been built.
   */
  public ControllerModule_ProvideOcmControllerFactory(ControllerModule module, Provider<GetMenus> getMenusProvider,
      Provider<GetSection> getSectionProvider, Provider<GetDetail> getDetailProvider,
      Provider<SearchElements> searchElementsProvider, Provider<ClearCache> clearCacheProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    this.module = module;
    this.getMenusProvider = getMenusProvider;
    this.getSectionProvider = getSectionProvider;
    this.getDetailProvider = getDetailProvider;
    this.searchElementsProvider = searchElementsProvider;
    this.clearCacheProvider = clearCacheProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public OcmController get() {
    // The six provider lookups run left to right, getMenus first and connectionUtils last; if any
    // of them throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.provideOcmController(getMenusProvider.get(), getSectionProvider.get(), getDetailProvider.get(), searchElementsProvider.get(), clearCacheProvider.get(), connectionUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmController> create(ControllerModule module, Provider<GetMenus> getMenusProvider,
      Provider<GetSection> getSectionProvider, Provider<GetDetail> getDetailProvider,
      Provider<SearchElements> searchElementsProvider, Provider<ClearCache> clearCacheProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    return new ControllerModule_ProvideOcmControllerFactory(
        module, getMenusProvider, getSectionProvider, getDetailProvider, searchElementsProvider, clearCacheProvider, connectionUtilsProvider);
  }
}
