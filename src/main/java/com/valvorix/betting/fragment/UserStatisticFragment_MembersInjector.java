package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.UserStatisticPresenterImpl;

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
public final class UserStatisticFragment_MembersInjector implements MembersInjector<UserStatisticFragment> {
  private final Provider<UserStatisticPresenterImpl> presenterProvider;

  public UserStatisticFragment_MembersInjector(Provider<UserStatisticPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserStatisticFragment> create(Provider<UserStatisticPresenterImpl> presenterProvider) {
    return new UserStatisticFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserStatisticFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.UserStatisticFragment.presenter")
  public static void injectPresenter(UserStatisticFragment instance, UserStatisticPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
