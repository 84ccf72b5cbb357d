package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesListModule_ProvideChangeFavoritesPresenterFactory implements Factory<ChangeFavoritesPresenterImpl> {
  private final FavoritesListModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ChangeFavoritesView> changeFavoritesViewProvider;

  public FavoritesListModule_ProvideChangeFavoritesPresenterFactory(FavoritesListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ChangeFavoritesView> changeFavoritesViewProvider) {
    assert module != null;
    this.module = module;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert changeFavoritesViewProvider != null;
    this.changeFavoritesViewProvider = changeFavoritesViewProvider;
  }

  @Override
  public ChangeFavoritesPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesPresenter(favoritesRepositoryProvider.get(), changeFavoritesViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesPresenterImpl> create(FavoritesListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ChangeFavoritesView> changeFavoritesViewProvider) {
    return new FavoritesListModule_ProvideChangeFavoritesPresenterFactory(module, favoritesRepositoryProvider, changeFavoritesViewProvider);
  }
}
