/*
 * Creates a FileRepository whenever the graph asks for one. It resolves the Api through the held
 * provider and delegates construction to RepositoryModule.provideFileRepository.
 */
package com.valvorix.betting.di;

import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFileRepositoryFactory
    implements Factory<FileRepository> {
  private final RepositoryModule module;

  /**
   * Resolved lazily inside get(), not in the constructor, so the Api is requested once per get()
   * call.
   */
  private final Provider<Api> apiProvider;

  public RepositoryModule_ProvideFileRepositoryFactory(
      RepositoryModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FileRepository get() {
    // The module result is checked before returning; null triggers NullPointerException with the
    // message given, rather than leaking into callers.
    return Preconditions.checkNotNull(
        module.provideFileRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(
      RepositoryModule module, Provider<Api> apiProvider) {
    return new RepositoryModule_ProvideFileRepositoryFactory(module, apiProvider);
  }
}
