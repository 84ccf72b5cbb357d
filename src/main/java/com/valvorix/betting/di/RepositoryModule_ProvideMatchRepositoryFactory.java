/*
 * Supplies a MatchRepository on request. It fetches the Api from its provider, passes it to
 * RepositoryModule.provideMatchRepository and guards against a null return.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.MatchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMatchRepositoryFactory
    implements Factory<MatchRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideMatchRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // Effective only when the JVM runs with assertions on; otherwise null arguments pass through
    // unchecked here.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MatchRepository get() {
    // Each invocation repeats the Api lookup and the module call. A null from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMatchRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideMatchRepositoryFactory(module, apiProvider);
  }
}
