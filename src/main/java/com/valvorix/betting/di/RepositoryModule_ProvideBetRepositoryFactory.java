/*
 * Produces a BetRepository on demand. It fetches the Api from its provider and hands it to
 * RepositoryModule.provideBetRepository, then rejects a null result.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.BetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBetRepositoryFactory implements Factory<BetRepository> {
  private final RepositoryModule module;

  /**
   * A provider is held rather than an Api instance, so building this factory does not yet require
   * an Api.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideBetRepositoryFactory(RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BetRepository get() {
    // Both steps repeat on every call, because this class keeps no instance of its own.
    return Preconditions.checkNotNull(
        module.provideBetRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BetRepository> create(RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideBetRepositoryFactory(module, apiProvider);
  }
}
