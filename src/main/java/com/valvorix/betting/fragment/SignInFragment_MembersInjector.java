package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.AuthEmailPresenterImpl;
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
public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<AuthEmailPresenterImpl> presenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  public SignInFragment_MembersInjector(Provider<AuthEmailPresenterImpl> presenterProvider, Provider<PreferenceUtils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<AuthEmailPresenterImpl> presenterProvider, Provider<PreferenceUtils> utilsProvider) {
    return new SignInFragment_MembersInjector(presenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SignInFragment.presenter")
  public static void injectPresenter(SignInFragment instance, AuthEmailPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SignInFragment.utils")
  public static void injectUtils(SignInFragment instance, PreferenceUtils utils) {
    instance.utils = utils;
  }
}
