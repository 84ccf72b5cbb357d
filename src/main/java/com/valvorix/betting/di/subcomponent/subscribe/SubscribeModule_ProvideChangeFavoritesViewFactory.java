package com.valvorix.betting.di.subcomponent.subscribe;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final SubscribeModule module;

  public SubscribeModule_ProvideChangeFavoritesViewFactory(SubscribeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(SubscribeModule module) {
    return new SubscribeModule_ProvideChangeFavoritesViewFactory(module);
  }
}
