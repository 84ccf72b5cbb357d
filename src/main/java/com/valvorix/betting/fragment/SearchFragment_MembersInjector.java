package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.SearchPresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<SearchPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public SearchFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<SearchPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<SearchPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new SearchFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    SubscribeFragment_MembersInjector.injectSubscribePresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    SubscribeFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPicasso(instance, picassoProvider.get());
  }

  public static void injectSetPresenter(SearchFragment instance, SearchPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPicasso(SearchFragment instance, Picasso picasso) {
    instance.setPicasso(picasso);
  }
}
