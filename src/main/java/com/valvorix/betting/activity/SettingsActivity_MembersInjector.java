package com.valvorix.betting.activity;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * SettingsActivity of this version takes its presenters from Koin (in BaseSettingsActivity): it
 * declares no @Inject member, so the graph's providers are kept and nothing is set.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public SettingsActivity_MembersInjector(Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.picassoProvider = picassoProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new SettingsActivity_MembersInjector(picassoProvider, preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
  }
}
