/*
 * Supplies a UserStatisticRepository when requested. get() fetches an Api from the stored
 * provider, gives it to RepositoryModule.provideUserStatisticRepository and passes the result on
 * only if it is non-null.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.UserStatisticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserStatisticRepositoryFactory
    implements Factory<UserStatisticRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideUserStatisticRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // These null checks work only when the JVM runs with assertions enabled; otherwise bad
    // arguments surface later, as a NullPointerException from get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserStatisticRepository get() {
    // Each call repeats the provider lookup and the module call. A null repository is turned into
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUserStatisticRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStatisticRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideUserStatisticRepositoryFactory(module, apiProvider);
  }
}
