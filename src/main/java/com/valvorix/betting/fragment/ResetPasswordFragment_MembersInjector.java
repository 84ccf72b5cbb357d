package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.ResetPasswordPresenterImpl;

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
public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<ResetPasswordPresenterImpl> presenterProvider;

  public ResetPasswordFragment_MembersInjector(Provider<ResetPasswordPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(Provider<ResetPasswordPresenterImpl> presenterProvider) {
    return new ResetPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.ResetPasswordFragment.presenter")
  public static void injectPresenter(ResetPasswordFragment instance, ResetPasswordPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
