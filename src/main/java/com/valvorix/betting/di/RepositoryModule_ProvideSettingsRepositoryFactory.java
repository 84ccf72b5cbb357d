/*
 * Builds a SettingsRepository on demand. get() pulls an Api from the provider, passes it to
 * RepositoryModule.provideSettingsRepository and returns the result only when it is non-null.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory
    implements Factory<SettingsRepository> {
  private final RepositoryModule module;

  /**
   * Kept as a Provider so the Api is obtained at each get() call and not when this factory is
   * made.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRepository get() {
    // No result is retained, so each call goes back to the module. A null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSettingsRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(module, apiProvider);
  }
}
