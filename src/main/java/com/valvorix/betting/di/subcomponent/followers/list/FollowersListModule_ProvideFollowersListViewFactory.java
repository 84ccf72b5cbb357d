/*
 * Gives Dagger a FollowersListView by calling FollowersListModule.provideFollowersListView
 * whenever get is invoked. Only the module reference is kept, so each call reaches the module
 * again.
 */
package com.valvorix.betting.di.subcomponent.followers.list;

import com.valvorix.betting.view.FollowersListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersListModule_ProvideFollowersListViewFactory implements Factory<FollowersListView> {
  private final FollowersListModule module;

  public FollowersListModule_ProvideFollowersListViewFactory(FollowersListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowersListView get() {  
    // Returning null from the module makes this throw a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideFollowersListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowersListView> create(FollowersListModule module) {
    return new FollowersListModule_ProvideFollowersListViewFactory(module);
  }
}
