package com.valvorix.betting.activity;

import com.valvorix.betting.fragment.FollowersListFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowersActivity_MembersInjector implements MembersInjector<FollowersActivity> {
  private final Provider<FollowersListFragment> fragmentProvider;

  public FollowersActivity_MembersInjector(Provider<FollowersListFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<FollowersActivity> create(Provider<FollowersListFragment> fragmentProvider) {
    return new FollowersActivity_MembersInjector(fragmentProvider);
  }

  @Override
  public void injectMembers(FollowersActivity instance) {
    injectFragment(instance, fragmentProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.FollowersActivity.fragment")
  public static void injectFragment(FollowersActivity instance, FollowersListFragment fragment) {
    instance.fragment = fragment;
  }
}
