package com.valvorix.betting.activity;

import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * FilterActivity of this version takes what it needs from Koin: it declares no @Inject member, so
 * the graph's providers are kept and nothing is set.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public FilterActivity_MembersInjector(Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new FilterActivity_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
  }
}
