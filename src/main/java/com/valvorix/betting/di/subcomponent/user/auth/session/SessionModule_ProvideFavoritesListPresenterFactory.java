package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.view.FavoritesListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideFavoritesListPresenterFactory implements Factory<FavoritesListPresenterImpl> {
  private final SessionModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FavoritesListView> favoritesListViewProvider;

  public SessionModule_ProvideFavoritesListPresenterFactory(SessionModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FavoritesListView> favoritesListViewProvider) {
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

  public static Factory<FavoritesListPresenterImpl> create(SessionModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FavoritesListView> favoritesListViewProvider) {
    return new SessionModule_ProvideFavoritesListPresenterFactory(module, favoritesRepositoryProvider, favoritesListViewProvider);
  }
}
