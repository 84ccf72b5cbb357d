package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.view.CreateProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideCreateProfileViewFactory implements Factory<CreateProfileView> {
  private final UserModule module;

  public UserModule_ProvideCreateProfileViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateProfileView get() {
    return Preconditions.checkNotNull(
        module.provideCreateProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProfileView> create(UserModule module) {
    return new UserModule_ProvideCreateProfileViewFactory(module);
  }
}
