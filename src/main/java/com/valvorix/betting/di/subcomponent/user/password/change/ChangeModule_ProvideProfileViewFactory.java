package com.valvorix.betting.di.subcomponent.user.password.change;

import com.valvorix.betting.view.ChangePasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeModule_ProvideProfileViewFactory implements Factory<ChangePasswordView> {
  private final ChangeModule module;

  public ChangeModule_ProvideProfileViewFactory(ChangeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangePasswordView get() {
    return Preconditions.checkNotNull(
        module.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordView> create(ChangeModule module) {
    return new ChangeModule_ProvideProfileViewFactory(module);
  }
}
