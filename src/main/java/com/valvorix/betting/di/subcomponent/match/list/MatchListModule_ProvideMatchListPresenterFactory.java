package com.valvorix.betting.di.subcomponent.match.list;

import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.repository.TournamentRepository;
import com.valvorix.betting.view.GlobalMatchListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchListModule_ProvideMatchListPresenterFactory implements Factory<MatchListWithTournamentPresenterImpl> {
  private final MatchListModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<GlobalMatchListView> globalMatchListViewProvider;

  public MatchListModule_ProvideMatchListPresenterFactory(MatchListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<TournamentRepository> tournamentRepositoryProvider, Provider<GlobalMatchListView> globalMatchListViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert tournamentRepositoryProvider != null;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    assert globalMatchListViewProvider != null;
    this.globalMatchListViewProvider = globalMatchListViewProvider;
  }

  @Override
  public MatchListWithTournamentPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideMatchListPresenter(matchRepositoryProvider.get(), tournamentRepositoryProvider.get(), globalMatchListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchListWithTournamentPresenterImpl> create(MatchListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<TournamentRepository> tournamentRepositoryProvider, Provider<GlobalMatchListView> globalMatchListViewProvider) {
    return new MatchListModule_ProvideMatchListPresenterFactory(module, matchRepositoryProvider, tournamentRepositoryProvider, globalMatchListViewProvider);
  }
}
