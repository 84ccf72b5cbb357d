/*
 * Produces TournamentRepository instances for the graph. On each get() it takes an Api from its
 * provider, passes it into RepositoryModule.provideTournamentRepository and ensures the returned
 * value is not null.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.TournamentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTournamentRepositoryFactory
    implements Factory<TournamentRepository> {
  private final RepositoryModule module;

  /**
   * A Provider rather than a ready Api, so the Api is looked up only at get() time and once per
   * call.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideTournamentRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public TournamentRepository get() {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message. There is no caching here, so each call builds through the module again.
    return Preconditions.checkNotNull(
        module.provideTournamentRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TournamentRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideTournamentRepositoryFactory(module, apiProvider);
  }
}
