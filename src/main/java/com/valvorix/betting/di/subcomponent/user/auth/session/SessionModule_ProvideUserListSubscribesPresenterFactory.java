package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.presenter.impl.UserListSubscribesPresenterImpl;
import com.valvorix.betting.repository.SubscribeRepository;
import com.valvorix.betting.view.UserListSubscribesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideUserListSubscribesPresenterFactory implements Factory<UserListSubscribesPresenterImpl> {
  private final SessionModule module;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<UserListSubscribesView> userListSubscribesViewProvider;

  public SessionModule_ProvideUserListSubscribesPresenterFactory(SessionModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<UserListSubscribesView> userListSubscribesViewProvider) {
    assert module != null;
    this.module = module;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert userListSubscribesViewProvider != null;
    this.userListSubscribesViewProvider = userListSubscribesViewProvider;
  }

  @Override
  public UserListSubscribesPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideUserListSubscribesPresenter(subscribeRepositoryProvider.get(), userListSubscribesViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserListSubscribesPresenterImpl> create(SessionModule module, Provider<SubscribeRepository> subscribeRepositoryProvider, Provider<UserListSubscribesView> userListSubscribesViewProvider) {
    return new SessionModule_ProvideUserListSubscribesPresenterFactory(module, subscribeRepositoryProvider, userListSubscribesViewProvider);
  }
}
