package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final UserModule module;

  public UserModule_ProvideSubscribeViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(UserModule module) {
    return new UserModule_ProvideSubscribeViewFactory(module);
  }
}
