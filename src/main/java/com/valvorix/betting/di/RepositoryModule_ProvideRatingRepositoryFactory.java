/*
 * Provides a RatingRepository. Every get() resolves an Api from the stored provider, delegates to
 * RepositoryModule.provideRatingRepository and checks the result for null before returning it.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.RatingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRatingRepositoryFactory
    implements Factory<RatingRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideRatingRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // These asserts fire only when assertions are enabled at runtime, so they cannot be relied on
    // to reject nulls in normal runs.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RatingRepository get() {
    // Should the module yield null, Preconditions.checkNotNull throws NullPointerException with
    // the message that follows.
    return Preconditions.checkNotNull(
        module.provideRatingRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideRatingRepositoryFactory(module, apiProvider);
  }
}
