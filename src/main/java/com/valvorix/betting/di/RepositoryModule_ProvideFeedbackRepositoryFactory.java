/*
 * Hands a FeedbackRepository to the graph. get() obtains an Api from the stored provider, passes
 * it to RepositoryModule.provideFeedbackRepository and checks that the returned value is non-null.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFeedbackRepositoryFactory
    implements Factory<FeedbackRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideFeedbackRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // These checks are active only under enabled assertions; without them a null argument surfaces
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideFeedbackRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideFeedbackRepositoryFactory(module, apiProvider);
  }
}
