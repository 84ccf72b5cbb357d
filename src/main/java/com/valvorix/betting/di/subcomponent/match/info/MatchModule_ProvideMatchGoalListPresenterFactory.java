package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.presenter.impl.GoalListPresenterImpl;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.view.GoalListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchModule_ProvideMatchGoalListPresenterFactory implements Factory<GoalListPresenterImpl> {
  private final MatchModule module;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<GoalListView> goalListViewProvider;

  public MatchModule_ProvideMatchGoalListPresenterFactory(MatchModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<GoalListView> goalListViewProvider) {
    assert module != null;
    this.module = module;
    assert matchRepositoryProvider != null;
    this.matchRepositoryProvider = matchRepositoryProvider;
    assert goalListViewProvider != null;
    this.goalListViewProvider = goalListViewProvider;
  }

  @Override
  public GoalListPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideMatchGoalListPresenter(matchRepositoryProvider.get(), goalListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoalListPresenterImpl> create(MatchModule module, Provider<MatchRepository> matchRepositoryProvider, Provider<GoalListView> goalListViewProvider) {
    return new MatchModule_ProvideMatchGoalListPresenterFactory(module, matchRepositoryProvider, goalListViewProvider);
  }
}
