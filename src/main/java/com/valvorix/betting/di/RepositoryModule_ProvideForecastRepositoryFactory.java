/*
 * Gives the graph a ForecastRepository. get() requests an Api from the stored provider, lets
 * RepositoryModule.provideForecastRepository build the repository, and refuses a null result.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.ForecastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideForecastRepositoryFactory
    implements Factory<ForecastRepository> {
  private final RepositoryModule module;

  /**
   * Stored as a Provider so that the Api lookup is deferred to each get() rather than done at
   * construction.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideForecastRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForecastRepository get() {
    // Throws NullPointerException carrying the message below if the module returns null. Nothing
    // is memoised, so each call rebuilds through the module.
    return Preconditions.checkNotNull(
        module.provideForecastRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForecastRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideForecastRepositoryFactory(module, apiProvider);
  }
}
