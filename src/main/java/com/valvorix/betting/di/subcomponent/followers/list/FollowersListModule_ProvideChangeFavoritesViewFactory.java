/*
 * Supplies a ChangeFavoritesView from FollowersListModule.provideChangeFavoritesView on every get
 * call. This binding is separate from the favorites-list one because it goes through a different
 * module.
 */
package com.valvorix.betting.di.subcomponent.followers.list;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersListModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final FollowersListModule module;

  public FollowersListModule_ProvideChangeFavoritesViewFactory(FollowersListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {  
    // A null view from the module causes a NullPointerException with this message at the point of
    // the get call.
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(FollowersListModule module) {
    return new FollowersListModule_ProvideChangeFavoritesViewFactory(module);
  }
}
