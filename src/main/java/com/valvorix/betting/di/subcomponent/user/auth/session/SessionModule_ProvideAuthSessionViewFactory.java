package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.AuthSessionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideAuthSessionViewFactory implements Factory<AuthSessionView> {
  private final SessionModule module;

  public SessionModule_ProvideAuthSessionViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthSessionView get() {
    return Preconditions.checkNotNull(
        module.provideAuthSessionView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthSessionView> create(SessionModule module) {
    return new SessionModule_ProvideAuthSessionViewFactory(module);
  }
}
