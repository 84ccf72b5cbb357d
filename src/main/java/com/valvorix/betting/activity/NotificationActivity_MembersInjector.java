package com.valvorix.betting.activity;

import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * NotificationActivity of this version takes its settings presenter from Koin: it declares no
 * @Inject member, so the graph's providers are kept and nothing is set.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public NotificationActivity_MembersInjector(Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new NotificationActivity_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
  }
}
