/*
 * Hands Dagger a SubscribeView from FollowersListModule.provideSubscribeView on each get. The
 * factory keeps no view between calls.
 */
package com.valvorix.betting.di.subcomponent.followers.list;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersListModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final FollowersListModule module;

  public FollowersListModule_ProvideSubscribeViewFactory(FollowersListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {  
    // A null result is turned into a NullPointerException with this message, so a missing view
    // fails right away.
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(FollowersListModule module) {
    return new FollowersListModule_ProvideSubscribeViewFactory(module);
  }
}
