/*
 * Exposes RepositoryModule.provideSubscribeRepository as a Factory. Each get() obtains an Api from
 * the held provider, has the module build a SubscribeRepository and rejects null with an
 * exception.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.SubscribeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSubscribeRepositoryFactory
    implements Factory<SubscribeRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideSubscribeRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    // Active only when assertions are enabled; without them a null module or provider goes
    // unnoticed until get() runs.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SubscribeRepository get() {
    // The Api lookup and module call happen afresh on every call, and a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSubscribeRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideSubscribeRepositoryFactory(module, apiProvider);
  }
}
