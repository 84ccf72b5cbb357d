package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.view.ProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideProfileViewFactory implements Factory<ProfileView> {
  private final UserModule module;

  public UserModule_ProvideProfileViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileView get() {
    return Preconditions.checkNotNull(
        module.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileView> create(UserModule module) {
    return new UserModule_ProvideProfileViewFactory(module);
  }
}
