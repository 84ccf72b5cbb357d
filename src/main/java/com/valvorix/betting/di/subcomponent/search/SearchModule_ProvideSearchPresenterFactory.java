package com.valvorix.betting.di.subcomponent.search;

import com.valvorix.betting.presenter.impl.SearchPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.view.SearchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchPresenterImpl> {
  private final SearchModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<SearchView> searchViewProvider;

  public SearchModule_ProvideSearchPresenterFactory(SearchModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<SearchView> searchViewProvider) {
    assert module != null;
    this.module = module;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert searchViewProvider != null;
    this.searchViewProvider = searchViewProvider;
  }

  @Override
  public SearchPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideSearchPresenter(favoritesRepositoryProvider.get(), searchViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenterImpl> create(SearchModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<SearchView> searchViewProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, favoritesRepositoryProvider, searchViewProvider);
  }
}
