package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.UserListSubscribesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideUserListSubscribesViewFactory implements Factory<UserListSubscribesView> {
  private final SessionModule module;

  public SessionModule_ProvideUserListSubscribesViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserListSubscribesView get() {
    return Preconditions.checkNotNull(
        module.provideUserListSubscribesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserListSubscribesView> create(SessionModule module) {
    return new SessionModule_ProvideUserListSubscribesViewFactory(module);
  }
}
