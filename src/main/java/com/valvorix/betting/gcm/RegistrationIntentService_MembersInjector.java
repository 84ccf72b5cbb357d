package com.valvorix.betting.gcm;

import com.valvorix.betting.presenter.impl.SettingsPresenterImpl;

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
public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<SettingsPresenterImpl> presenterProvider;

  public RegistrationIntentService_MembersInjector(Provider<SettingsPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(Provider<SettingsPresenterImpl> presenterProvider) {
    return new RegistrationIntentService_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.gcm.RegistrationIntentService.presenter")
  public static void injectPresenter(RegistrationIntentService instance, SettingsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
