/*
 * Gives Dagger a SubscribeView for the favorites list by calling
 * FavoritesListModule.provideSubscribeView whenever get is invoked. The factory does not keep the
 * returned view.
 */
package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesListModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final FavoritesListModule module;

  public FavoritesListModule_ProvideSubscribeViewFactory(FavoritesListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {  
    // A null from the module is turned into a NullPointerException with the message below, so a
    // missing view fails at once.
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(FavoritesListModule module) {
    return new FavoritesListModule_ProvideSubscribeViewFactory(module);
  }
}
