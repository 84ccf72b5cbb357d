package com.valvorix.betting.fragment.forecast;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ForecastListPresenterImpl;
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
public final class ForecastListFragment_MembersInjector implements MembersInjector<ForecastListFragment> {
  private final Provider<ForecastListPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PreferenceUtils> preferenceProvider;

  public ForecastListFragment_MembersInjector(Provider<ForecastListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ForecastListFragment> create(Provider<ForecastListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceProvider) {
    return new ForecastListFragment_MembersInjector(presenterProvider, picassoProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(ForecastListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.forecast.ForecastListFragment.presenter")
  public static void injectPresenter(ForecastListFragment instance, ForecastListPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.forecast.ForecastListFragment.picasso")
  public static void injectPicasso(ForecastListFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.forecast.ForecastListFragment.preference")
  public static void injectPreference(ForecastListFragment instance, PreferenceUtils preference) {
    instance.preference = preference;
  }
}
