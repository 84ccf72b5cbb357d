package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.AuthSocialPresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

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
public final class SocialFragment_MembersInjector implements MembersInjector<SocialFragment> {
  private final Provider<AuthSocialPresenterImpl> presenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  public SocialFragment_MembersInjector(Provider<AuthSocialPresenterImpl> presenterProvider, Provider<PreferenceUtils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SocialFragment> create(Provider<AuthSocialPresenterImpl> presenterProvider, Provider<PreferenceUtils> utilsProvider) {
    return new SocialFragment_MembersInjector(presenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SocialFragment.presenter")
  public static void injectPresenter(SocialFragment instance, AuthSocialPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SocialFragment.utils")
  public static void injectUtils(SocialFragment instance, PreferenceUtils utils) {
    instance.utils = utils;
  }
}
