package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchListByIdsPresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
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
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<MatchListByIdsPresenterImpl> matchesPresenterProvider;

  private final Provider<FavoritesListPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public FavoritesFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<MatchListByIdsPresenterImpl> matchesPresenterProvider, Provider<FavoritesListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
    this.matchesPresenterProvider = matchesPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FavoritesFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<MatchListByIdsPresenterImpl> matchesPresenterProvider, Provider<FavoritesListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new FavoritesFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider, matchesPresenterProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    SubscribeFragment_MembersInjector.injectSubscribePresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    SubscribeFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    injectMatchesPresenter(instance, matchesPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.FavoritesFragment.matchesPresenter")
  public static void injectMatchesPresenter(FavoritesFragment instance, MatchListByIdsPresenterImpl matchesPresenter) {
    instance.matchesPresenter = matchesPresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.FavoritesFragment.presenter")
  public static void injectPresenter(FavoritesFragment instance, FavoritesListPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.FavoritesFragment.picasso")
  public static void injectPicasso(FavoritesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
