package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final UserModule module;

  public UserModule_ProvideChangeFavoritesViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(UserModule module) {
    return new UserModule_ProvideChangeFavoritesViewFactory(module);
  }
}
