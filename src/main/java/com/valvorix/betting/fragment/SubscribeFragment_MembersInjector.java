package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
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
public final class SubscribeFragment_MembersInjector implements MembersInjector<SubscribeFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  public SubscribeFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SubscribeFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider) {
    return new SubscribeFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    injectSubscribePresenter(instance, subscribePresenterProvider.get());
    injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SubscribeFragment.subscribePresenter")
  public static void injectSubscribePresenter(SubscribeFragment instance, SubscribePresenterImpl subscribePresenter) {
    instance.subscribePresenter = subscribePresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SubscribeFragment.changeFavoritesPresenter")
  public static void injectChangeFavoritesPresenter(SubscribeFragment instance, ChangeFavoritesPresenterImpl changeFavoritesPresenter) {
    instance.changeFavoritesPresenter = changeFavoritesPresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.SubscribeFragment.utils")
  public static void injectUtils(SubscribeFragment instance, PreferenceUtils utils) {
    instance.utils = utils;
  }
}
