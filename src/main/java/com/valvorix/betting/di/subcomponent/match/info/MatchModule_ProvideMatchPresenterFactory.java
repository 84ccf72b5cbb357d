package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.presenter.impl.MatchPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.view.MatchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchModule_ProvideMatchPresenterFactory implements Factory<MatchPresenterImpl> {
  private final MatchModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<MatchView> matchViewProvider;

  public MatchModule_ProvideMatchPresenterFactory(MatchModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchView> matchViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert matchViewProvider != null;
    this.matchViewProvider = matchViewProvider;
  }

  @Override
  public MatchPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideMatchPresenter(matchRepositoryProvider.get(), matchViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchPresenterImpl> create(MatchModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<MatchView> matchViewProvider) {
    return new MatchModule_ProvideMatchPresenterFactory(module, matchRepositoryProvider, matchViewProvider);
  }
}
