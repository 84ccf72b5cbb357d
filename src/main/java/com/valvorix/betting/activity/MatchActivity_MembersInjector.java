package com.valvorix.betting.activity;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.GoalListPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchPresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No member of MatchActivity takes the SubscribePresenterImpl, ChangeFavoritesPresenterImpl or
 * PreferenceUtils provider any more: its superclass of this version takes what it needs from Koin.
 * The graph still passes those providers; they are kept and not used.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchActivity_MembersInjector implements MembersInjector<MatchActivity> {
  private final Provider<SubscribePresenterImpl> subscribePresenterImplProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  private final Provider<MatchPresenterImpl> presenterProvider;

  private final Provider<GoalListPresenterImpl> presenterEventListProvider;

  private final Provider<Picasso> picassoProvider;

  public MatchActivity_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<MatchPresenterImpl> presenterProvider, Provider<GoalListPresenterImpl> presenterEventListProvider, Provider<Picasso> picassoProvider) {
    this.subscribePresenterImplProvider = subscribePresenterImplProvider;
    this.changeFavoritesPresenterImplProvider = changeFavoritesPresenterImplProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.presenterEventListProvider = presenterEventListProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MatchActivity> create(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<MatchPresenterImpl> presenterProvider, Provider<GoalListPresenterImpl> presenterEventListProvider, Provider<Picasso> picassoProvider) {
    return new MatchActivity_MembersInjector(subscribePresenterImplProvider, changeFavoritesPresenterImplProvider, preferenceUtilsProvider, presenterProvider, presenterEventListProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MatchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPresenterEventList(instance, presenterEventListProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MatchActivity.presenter")
  public static void injectPresenter(MatchActivity instance, MatchPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MatchActivity.presenterEventList")
  public static void injectPresenterEventList(MatchActivity instance, GoalListPresenterImpl presenterEventList) {
    instance.presenterEventList = presenterEventList;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MatchActivity.picasso")
  public static void injectPicasso(MatchActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
