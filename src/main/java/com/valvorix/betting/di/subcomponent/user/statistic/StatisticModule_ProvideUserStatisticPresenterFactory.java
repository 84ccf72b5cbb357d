package com.valvorix.betting.di.subcomponent.user.statistic;

import com.valvorix.betting.presenter.impl.UserStatisticPresenterImpl;
import com.valvorix.betting.repository.UserStatisticRepository;
import com.valvorix.betting.view.UserStatisticView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideUserStatisticPresenterFactory implements Factory<UserStatisticPresenterImpl> {
  private final StatisticModule module;

  private final Provider<UserStatisticRepository> userStatisticRepositoryProvider;

  private final Provider<UserStatisticView> userStatisticViewProvider;

  public StatisticModule_ProvideUserStatisticPresenterFactory(StatisticModule module, Provider<UserStatisticRepository> userStatisticRepositoryProvider, Provider<UserStatisticView> userStatisticViewProvider) {
    assert module != null;
    this.module = module;
    assert userStatisticRepositoryProvider != null;
    this.userStatisticRepositoryProvider = userStatisticRepositoryProvider;
    assert userStatisticViewProvider != null;
    this.userStatisticViewProvider = userStatisticViewProvider;
  }

  @Override
  public UserStatisticPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideUserStatisticPresenter(userStatisticRepositoryProvider.get(), userStatisticViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStatisticPresenterImpl> create(StatisticModule module, Provider<UserStatisticRepository> userStatisticRepositoryProvider, Provider<UserStatisticView> userStatisticViewProvider) {
    return new StatisticModule_ProvideUserStatisticPresenterFactory(module, userStatisticRepositoryProvider, userStatisticViewProvider);
  }
}
