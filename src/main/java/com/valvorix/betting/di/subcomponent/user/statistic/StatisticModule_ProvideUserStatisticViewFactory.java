package com.valvorix.betting.di.subcomponent.user.statistic;

import com.valvorix.betting.view.UserStatisticView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticModule_ProvideUserStatisticViewFactory implements Factory<UserStatisticView> {
  private final StatisticModule module;

  public StatisticModule_ProvideUserStatisticViewFactory(StatisticModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserStatisticView get() {
    return Preconditions.checkNotNull(
        module.provideUserStatisticView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStatisticView> create(StatisticModule module) {
    return new StatisticModule_ProvideUserStatisticViewFactory(module);
  }
}
