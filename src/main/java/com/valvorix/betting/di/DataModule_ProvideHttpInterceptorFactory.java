/*
 * Wraps DataModule.provideHttpInterceptor as a Factory, so the graph can obtain an OkHttp
 * Interceptor without any inputs besides the module itself.
 */
package com.valvorix.betting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class DataModule_ProvideHttpInterceptorFactory implements Factory<Interceptor> {
  private final DataModule module;

  public DataModule_ProvideHttpInterceptorFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here, so every call asks the module again, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(DataModule module) {
    return new DataModule_ProvideHttpInterceptorFactory(module);
  }
}
