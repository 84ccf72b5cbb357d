package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl;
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
public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<MatchListWithTournamentPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public LiveFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<MatchListWithTournamentPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<LiveFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<MatchListWithTournamentPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new LiveFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    SubscribeFragment_MembersInjector.injectSubscribePresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    SubscribeFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.LiveFragment.presenter")
  public static void injectPresenter(LiveFragment instance, MatchListWithTournamentPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.LiveFragment.picasso")
  public static void injectPicasso(LiveFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
