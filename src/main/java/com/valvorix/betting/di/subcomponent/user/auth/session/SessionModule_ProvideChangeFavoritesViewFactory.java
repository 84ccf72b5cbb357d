package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final SessionModule module;

  public SessionModule_ProvideChangeFavoritesViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(SessionModule module) {
    return new SessionModule_ProvideChangeFavoritesViewFactory(module);
  }
}
