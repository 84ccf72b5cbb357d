package com.valvorix.betting.di.subcomponent.user.password.reset;

import com.valvorix.betting.view.ResetPasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetModule_ProvideProfileViewFactory implements Factory<ResetPasswordView> {
  private final ResetModule module;

  public ResetModule_ProvideProfileViewFactory(ResetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResetPasswordView get() {
    return Preconditions.checkNotNull(
        module.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordView> create(ResetModule module) {
    return new ResetModule_ProvideProfileViewFactory(module);
  }
}
