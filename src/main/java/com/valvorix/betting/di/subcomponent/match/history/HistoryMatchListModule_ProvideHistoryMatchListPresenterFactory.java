package com.valvorix.betting.di.subcomponent.match.history;

import com.valvorix.betting.presenter.impl.HistoryMatchListPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.view.HistoryMatchListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryMatchListModule_ProvideHistoryMatchListPresenterFactory implements Factory<HistoryMatchListPresenterImpl> {
  private final HistoryMatchListModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<HistoryMatchListView> historyMatchListViewProvider;

  public HistoryMatchListModule_ProvideHistoryMatchListPresenterFactory(HistoryMatchListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<HistoryMatchListView> historyMatchListViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert historyMatchListViewProvider != null;
    this.historyMatchListViewProvider = historyMatchListViewProvider;
  }

  @Override
  public HistoryMatchListPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideHistoryMatchListPresenter(matchRepositoryProvider.get(), historyMatchListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryMatchListPresenterImpl> create(HistoryMatchListModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<HistoryMatchListView> historyMatchListViewProvider) {
    return new HistoryMatchListModule_ProvideHistoryMatchListPresenterFactory(module, matchRepositoryProvider, historyMatchListViewProvider);
  }
}
