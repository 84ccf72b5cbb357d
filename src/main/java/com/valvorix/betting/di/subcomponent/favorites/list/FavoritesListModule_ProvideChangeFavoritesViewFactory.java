/*
 * Supplies a ChangeFavoritesView to Dagger by calling
 * FavoritesListModule.provideChangeFavoritesView on every get call. The factory holds only the
 * module and keeps no instance of its own.
 */
package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesListModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final FavoritesListModule module;

  public FavoritesListModule_ProvideChangeFavoritesViewFactory(FavoritesListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {  
    // If the module returns null, this throws a NullPointerException with the message below, so
    // callers never receive a null view.
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(FavoritesListModule module) {
    return new FavoritesListModule_ProvideChangeFavoritesViewFactory(module);
  }
}
