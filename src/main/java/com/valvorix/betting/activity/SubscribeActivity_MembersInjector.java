package com.valvorix.betting.activity;

import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * SubscribeActivity of this version takes its favourites presenter from Koin: it declares no
 * @Inject member, so the graph's providers are kept and nothing is set.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscribeActivity_MembersInjector implements MembersInjector<SubscribeActivity> {
  private final Provider<SubscribePresenterImpl> subscribePresenterImplProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public SubscribeActivity_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.subscribePresenterImplProvider = subscribePresenterImplProvider;
    this.changeFavoritesPresenterImplProvider = changeFavoritesPresenterImplProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<SubscribeActivity> create(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new SubscribeActivity_MembersInjector(subscribePresenterImplProvider, changeFavoritesPresenterImplProvider, preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SubscribeActivity instance) {
  }
}
