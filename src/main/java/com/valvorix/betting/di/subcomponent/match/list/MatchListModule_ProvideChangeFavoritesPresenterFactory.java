package com.valvorix.betting.di.subcomponent.match.list;

import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchListModule_ProvideChangeFavoritesPresenterFactory implements Factory<ChangeFavoritesPresenterImpl> {
  private final MatchListModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ChangeFavoritesView> changeFavoritesViewProvider;

  public MatchListModule_ProvideChangeFavoritesPresenterFactory(MatchListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ChangeFavoritesView> changeFavoritesViewProvider) {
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

  public static Factory<ChangeFavoritesPresenterImpl> create(MatchListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ChangeFavoritesView> changeFavoritesViewProvider) {
    return new MatchListModule_ProvideChangeFavoritesPresenterFactory(module, favoritesRepositoryProvider, changeFavoritesViewProvider);
  }
}
