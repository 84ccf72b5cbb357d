package com.valvorix.betting.activity;

import com.valvorix.betting.presenter.impl.AuthSessionPresenterImpl;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl;
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.presenter.impl.UserListSubscribesPresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No member of MainActivity takes the SubscribePresenterImpl, ChangeFavoritesPresenterImpl or
 * PreferenceUtils provider any more: its superclass of this version takes what it needs from Koin.
 * The graph still passes those providers; they are kept and not used.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SubscribePresenterImpl> subscribePresenterImplProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  private final Provider<AuthSessionPresenterImpl> authSessionPresenterProvider;

  private final Provider<FavoritesListPresenterImpl> favoritePresenterProvider;

  private final Provider<UserListSubscribesPresenterImpl> userListSubscribesPresenterProvider;

  private final Provider<ProfilePresenterImpl> profilePresenterProvider;

  public MainActivity_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<AuthSessionPresenterImpl> authSessionPresenterProvider, Provider<FavoritesListPresenterImpl> favoritePresenterProvider, Provider<UserListSubscribesPresenterImpl> userListSubscribesPresenterProvider, Provider<ProfilePresenterImpl> profilePresenterProvider) {
    this.subscribePresenterImplProvider = subscribePresenterImplProvider;
    this.changeFavoritesPresenterImplProvider = changeFavoritesPresenterImplProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.authSessionPresenterProvider = authSessionPresenterProvider;
    this.favoritePresenterProvider = favoritePresenterProvider;
    this.userListSubscribesPresenterProvider = userListSubscribesPresenterProvider;
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SubscribePresenterImpl> subscribePresenterImplProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterImplProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<AuthSessionPresenterImpl> authSessionPresenterProvider, Provider<FavoritesListPresenterImpl> favoritePresenterProvider, Provider<UserListSubscribesPresenterImpl> userListSubscribesPresenterProvider, Provider<ProfilePresenterImpl> profilePresenterProvider) {
    return new MainActivity_MembersInjector(subscribePresenterImplProvider, changeFavoritesPresenterImplProvider, preferenceUtilsProvider, authSessionPresenterProvider, favoritePresenterProvider, userListSubscribesPresenterProvider, profilePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAuthSessionPresenter(instance, authSessionPresenterProvider.get());
    injectFavoritePresenter(instance, favoritePresenterProvider.get());
    injectUserListSubscribesPresenter(instance, userListSubscribesPresenterProvider.get());
    injectProfilePresenter(instance, profilePresenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MainActivity.authSessionPresenter")
  public static void injectAuthSessionPresenter(MainActivity instance, AuthSessionPresenterImpl authSessionPresenter) {
    instance.authSessionPresenter = authSessionPresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MainActivity.favoritePresenter")
  public static void injectFavoritePresenter(MainActivity instance, FavoritesListPresenterImpl favoritePresenter) {
    instance.favoritePresenter = favoritePresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MainActivity.userListSubscribesPresenter")
  public static void injectUserListSubscribesPresenter(MainActivity instance, UserListSubscribesPresenterImpl userListSubscribesPresenter) {
    instance.userListSubscribesPresenter = userListSubscribesPresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.MainActivity.profilePresenter")
  public static void injectProfilePresenter(MainActivity instance, ProfilePresenterImpl profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }
}
