package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.RegistrationPresenterImpl;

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
public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<RegistrationPresenterImpl> presentProvider;

  public SignUpFragment_MembersInjector(Provider<RegistrationPresenterImpl> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<RegistrationPresenterImpl> presentProvider) {
    return new SignUpFragment_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectPresent(instance, presentProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SignUpFragment.present")
  public static void injectPresent(SignUpFragment instance, RegistrationPresenterImpl present) {
    instance.present = present;
  }
}
