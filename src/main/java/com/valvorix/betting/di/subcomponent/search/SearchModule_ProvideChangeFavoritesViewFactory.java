package com.valvorix.betting.di.subcomponent.search;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final SearchModule module;

  public SearchModule_ProvideChangeFavoritesViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(SearchModule module) {
    return new SearchModule_ProvideChangeFavoritesViewFactory(module);
  }
}
