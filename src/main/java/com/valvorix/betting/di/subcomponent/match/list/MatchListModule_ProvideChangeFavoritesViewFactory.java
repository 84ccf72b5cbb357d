package com.valvorix.betting.di.subcomponent.match.list;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchListModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final MatchListModule module;

  public MatchListModule_ProvideChangeFavoritesViewFactory(MatchListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(MatchListModule module) {
    return new MatchListModule_ProvideChangeFavoritesViewFactory(module);
  }
}
