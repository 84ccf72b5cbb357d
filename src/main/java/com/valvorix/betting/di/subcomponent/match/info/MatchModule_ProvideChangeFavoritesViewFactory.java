package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final MatchModule module;

  public MatchModule_ProvideChangeFavoritesViewFactory(MatchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(MatchModule module) {
    return new MatchModule_ProvideChangeFavoritesViewFactory(module);
  }
}
