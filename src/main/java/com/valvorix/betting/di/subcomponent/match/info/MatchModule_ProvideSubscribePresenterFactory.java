package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.repository.SubscribeRepository;
import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchModule_ProvideSubscribePresenterFactory implements Factory<SubscribePresenterImpl> {
  private final MatchModule module;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<SubscribeView> subscribeViewProvider;

  public MatchModule_ProvideSubscribePresenterFactory(MatchModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
    assert module != null;
    this.module = module;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert subscribeViewProvider != null;
    this.subscribeViewProvider = subscribeViewProvider;
  }

  @Override
  public SubscribePresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideSubscribePresenter(subscribeRepositoryProvider.get(), subscribeViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribePresenterImpl> create(MatchModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
    return new MatchModule_ProvideSubscribePresenterFactory(module, subscribeRepositoryProvider, subscribeViewProvider);
  }
}
