package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.repository.SubscribeRepository;
import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSubscribePresenterFactory implements Factory<SubscribePresenterImpl> {
  private final SessionModule module;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<SubscribeView> subscribeViewProvider;

  public SessionModule_ProvideSubscribePresenterFactory(SessionModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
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

  public static Factory<SubscribePresenterImpl> create(SessionModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
    return new SessionModule_ProvideSubscribePresenterFactory(module, subscribeRepositoryProvider, subscribeViewProvider);
  }
}
