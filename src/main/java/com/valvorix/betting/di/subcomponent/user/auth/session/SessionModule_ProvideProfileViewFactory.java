package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.ProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideProfileViewFactory implements Factory<ProfileView> {
  private final SessionModule module;

  public SessionModule_ProvideProfileViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileView get() {
    return Preconditions.checkNotNull(
        module.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileView> create(SessionModule module) {
    return new SessionModule_ProvideProfileViewFactory(module);
  }
}
