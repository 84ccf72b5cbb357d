package com.valvorix.betting.di.subcomponent.match.statistic;

import com.valvorix.betting.presenter.impl.MatchWidthTeamStatisticsPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.view.MatchWidthTeamStatisticsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchStatisticModule_ProvideMatchTeamStatisticPresenterFactory implements Factory<MatchWidthTeamStatisticsPresenterImpl> {
  private final MatchStatisticModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<MatchWidthTeamStatisticsView> matchWidthTeamStatisticsViewProvider;

  public MatchStatisticModule_ProvideMatchTeamStatisticPresenterFactory(MatchStatisticModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchWidthTeamStatisticsView> matchWidthTeamStatisticsViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert matchWidthTeamStatisticsViewProvider != null;
    this.matchWidthTeamStatisticsViewProvider = matchWidthTeamStatisticsViewProvider;
  }

  @Override
  public MatchWidthTeamStatisticsPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideMatchTeamStatisticPresenter(matchRepositoryProvider.get(), matchWidthTeamStatisticsViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchWidthTeamStatisticsPresenterImpl> create(MatchStatisticModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchWidthTeamStatisticsView> matchWidthTeamStatisticsViewProvider) {
    return new MatchStatisticModule_ProvideMatchTeamStatisticPresenterFactory(module, matchRepositoryProvider, matchWidthTeamStatisticsViewProvider);
  }
}
