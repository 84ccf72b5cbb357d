/*
 * Makes RepositoryModule.provideFollowersRepository available as a Factory. Each get() pulls an
 * Api from the provider, feeds it to the module and returns the repository only if it is non-null.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.FollowersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFollowersRepositoryFactory
    implements Factory<FollowersRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideFollowersRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // With assertions disabled, these lines do nothing, and a null module would fail only once
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FollowersRepository get() {
    // No instance is kept between calls, so repeated get() calls reach the module again each time.
    return Preconditions.checkNotNull(
        module.provideFollowersRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowersRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideFollowersRepositoryFactory(module, apiProvider);
  }
}
