/*
 * Provides a FollowersListFragment to Dagger by calling
 * FollowersModule.provideFollowersListFragment each time get runs. The factory stores only the
 * module and keeps no fragment itself.
 */
package com.valvorix.betting.di.subcomponent.followers;

import com.valvorix.betting.fragment.FollowersListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersModule_ProvideFollowersListFragmentFactory implements Factory<FollowersListFragment> {
  private final FollowersModule module;

  public FollowersModule_ProvideFollowersListFragmentFactory(FollowersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowersListFragment get() {  
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of passing the null fragment on.
    return Preconditions.checkNotNull(
        module.provideFollowersListFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowersListFragment> create(FollowersModule module) {
    return new FollowersModule_ProvideFollowersListFragmentFactory(module);
  }
}
