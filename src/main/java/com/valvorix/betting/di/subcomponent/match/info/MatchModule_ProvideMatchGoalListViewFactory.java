package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.view.GoalListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchModule_ProvideMatchGoalListViewFactory implements Factory<GoalListView> {
  private final MatchModule module;

  public MatchModule_ProvideMatchGoalListViewFactory(MatchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoalListView get() {
    return Preconditions.checkNotNull(
        module.provideMatchGoalListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoalListView> create(MatchModule module) {
    return new MatchModule_ProvideMatchGoalListViewFactory(module);
  }
}
