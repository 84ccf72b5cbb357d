package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.view.FavoritesListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesListModule_ProvideFavoritesListPresenterFactory implements Factory<FavoritesListPresenterImpl> {
  private final FavoritesListModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FavoritesListView> favoritesListViewProvider;

  public FavoritesListModule_ProvideFavoritesListPresenterFactory(FavoritesListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FavoritesListView> favoritesListViewProvider) {
    assert module != null;
    this.module = module;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert favoritesListViewProvider != null;
    this.favoritesListViewProvider = favoritesListViewProvider;
  }

  @Override
  public FavoritesListPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideFavoritesListPresenter(favoritesRepositoryProvider.get(), favoritesListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesListPresenterImpl> create(FavoritesListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FavoritesListView> favoritesListViewProvider) {
    return new FavoritesListModule_ProvideFavoritesListPresenterFactory(module, favoritesRepositoryProvider, favoritesListViewProvider);
  }
}
