package com.valvorix.betting.di.subcomponent.favorites.list;

import com.valvorix.betting.presenter.impl.MatchListByIdsPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.view.MatchListByIdsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesListModule_ProvideMatchListByIdsPresenterFactory implements Factory<MatchListByIdsPresenterImpl> {
  private final FavoritesListModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<MatchListByIdsView> matchListByIdsViewProvider;

  public FavoritesListModule_ProvideMatchListByIdsPresenterFactory(FavoritesListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchListByIdsView> matchListByIdsViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert matchListByIdsViewProvider != null;
    this.matchListByIdsViewProvider = matchListByIdsViewProvider;
  }

  @Override
  public MatchListByIdsPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideMatchListByIdsPresenter(matchRepositoryProvider.get(), matchListByIdsViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchListByIdsPresenterImpl> create(FavoritesListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchListByIdsView> matchListByIdsViewProvider) {
    return new FavoritesListModule_ProvideMatchListByIdsPresenterFactory(module, matchRepositoryProvider, matchListByIdsViewProvider);
  }
}
