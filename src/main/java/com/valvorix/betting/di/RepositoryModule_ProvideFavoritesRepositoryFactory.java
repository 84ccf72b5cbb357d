package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.FavoritesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFavoritesRepositoryFactory implements Factory<FavoritesRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideFavoritesRepositoryFactory(RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoritesRepository get() {
    return Preconditions.checkNotNull(
        module.provideFavoritesRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesRepository> create(RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideFavoritesRepositoryFactory(module, apiProvider);
  }
}
