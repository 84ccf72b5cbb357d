/*
 * Turns RepositoryModule.provideOddsRepository into a Factory for OddsRepository. The Api argument
 * comes from the held provider at each get() call, and a null result is rejected.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.OddsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOddsRepositoryFactory implements Factory<OddsRepository> {
  private final RepositoryModule module;

  /**
   * Holding the provider instead of an Api means construction here needs no Api yet.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideOddsRepositoryFactory(RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public OddsRepository get() {
    // A null return from the module becomes a NullPointerException; otherwise the repository goes
    // straight to the caller, uncached.
    return Preconditions.checkNotNull(
        module.provideOddsRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OddsRepository> create(RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideOddsRepositoryFactory(module, apiProvider);
  }
}
