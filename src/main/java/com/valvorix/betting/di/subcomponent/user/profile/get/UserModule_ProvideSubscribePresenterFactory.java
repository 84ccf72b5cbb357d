package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.repository.SubscribeRepository;
import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideSubscribePresenterFactory implements Factory<SubscribePresenterImpl> {
  private final UserModule module;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<SubscribeView> subscribeViewProvider;

  public UserModule_ProvideSubscribePresenterFactory(UserModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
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

  public static Factory<SubscribePresenterImpl> create(UserModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<SubscribeView> subscribeViewProvider) {
    return new UserModule_ProvideSubscribePresenterFactory(module, subscribeRepositoryProvider, subscribeViewProvider);
  }
}
