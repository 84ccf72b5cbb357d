/*
 * Supplies a PreferenceUtils to the injection graph. On each request it pulls a Context from the
 * stored provider and passes it to ApplicationModule.providePreferenceUtils.
 */
package com.valvorix.betting.di;

import android.content.Context;

import com.valvorix.betting.utils.PreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferenceUtilsFactory implements Factory<PreferenceUtils> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferenceUtilsFactory(ApplicationModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored silently and fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceUtils get() {
    // A null from the module becomes a NullPointerException with the message below, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providePreferenceUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceUtils> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferenceUtilsFactory(module, contextProvider);
  }
}
