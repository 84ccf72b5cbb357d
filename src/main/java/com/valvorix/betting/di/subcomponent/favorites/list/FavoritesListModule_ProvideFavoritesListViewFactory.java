/*
 * Hands Dagger a FavoritesListView by calling FavoritesListModule.provideFavoritesListView each
 * time get runs. Nothing is cached here, so every call goes back to the module.
 */
package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.view.FavoritesListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesListModule_ProvideFavoritesListViewFactory implements Factory<FavoritesListView> {
  private final FavoritesListModule module;

  public FavoritesListModule_ProvideFavoritesListViewFactory(FavoritesListModule module) {
    // This assert only runs when assertions are enabled. With them off, a null module is stored
    // anyway and the failure shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoritesListView get() {  
    return Preconditions.checkNotNull(
        module.provideFavoritesListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesListView> create(FavoritesListModule module) {
    return new FavoritesListModule_ProvideFavoritesListViewFactory(module);
  }
}
