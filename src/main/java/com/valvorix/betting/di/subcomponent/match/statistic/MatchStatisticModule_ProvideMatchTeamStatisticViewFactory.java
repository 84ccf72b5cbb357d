package com.valvorix.betting.di.subcomponent.match.statistic;

import com.valvorix.betting.view.MatchWidthTeamStatisticsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchStatisticModule_ProvideMatchTeamStatisticViewFactory implements Factory<MatchWidthTeamStatisticsView> {
  private final MatchStatisticModule module;

  public MatchStatisticModule_ProvideMatchTeamStatisticViewFactory(MatchStatisticModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MatchWidthTeamStatisticsView get() {
    return Preconditions.checkNotNull(
        module.provideMatchTeamStatisticView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchWidthTeamStatisticsView> create(MatchStatisticModule module) {
    return new MatchStatisticModule_ProvideMatchTeamStatisticViewFactory(module);
  }
}
