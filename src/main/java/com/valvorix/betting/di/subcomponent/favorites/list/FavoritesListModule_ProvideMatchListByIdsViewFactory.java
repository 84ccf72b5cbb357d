/*
 * Produces a MatchListByIdsView for Dagger by delegating to
 * FavoritesListModule.provideMatchListByIdsView on each get call. The module passed to the
 * constructor or to create is the only state the factory holds.
 */
package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.view.MatchListByIdsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesListModule_ProvideMatchListByIdsViewFactory implements Factory<MatchListByIdsView> {
  private final FavoritesListModule module;

  public FavoritesListModule_ProvideMatchListByIdsViewFactory(FavoritesListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MatchListByIdsView get() {  
    // A null result from the module fails here with a NullPointerException carrying this message,
    // instead of reaching whatever receives the view.
    return Preconditions.checkNotNull(
        module.provideMatchListByIdsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchListByIdsView> create(FavoritesListModule module) {
    return new FavoritesListModule_ProvideMatchListByIdsViewFactory(module);
  }
}
