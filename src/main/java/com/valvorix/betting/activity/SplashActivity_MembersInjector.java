package com.valvorix.betting.activity;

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
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PreferenceUtils> utilsProvider;

  public SplashActivity_MembersInjector(Provider<PreferenceUtils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<PreferenceUtils> utilsProvider) {
    return new SplashActivity_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.SplashActivity.utils")
  public static void injectUtils(SplashActivity instance, PreferenceUtils utils) {
    instance.utils = utils;
  }
}
