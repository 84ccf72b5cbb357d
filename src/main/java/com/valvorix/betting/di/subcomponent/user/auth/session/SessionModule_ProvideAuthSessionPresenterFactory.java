package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.presenter.impl.AuthSessionPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.AuthSessionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideAuthSessionPresenterFactory implements Factory<AuthSessionPresenterImpl> {
  private final SessionModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthSessionView> authSessionViewProvider;

  public SessionModule_ProvideAuthSessionPresenterFactory(SessionModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthSessionView> authSessionViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert authSessionViewProvider != null;
    this.authSessionViewProvider = authSessionViewProvider;
  }

  @Override
  public AuthSessionPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideAuthSessionPresenter(userRepositoryProvider.get(), authSessionViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthSessionPresenterImpl> create(SessionModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthSessionView> authSessionViewProvider) {
    return new SessionModule_ProvideAuthSessionPresenterFactory(module, userRepositoryProvider, authSessionViewProvider);
  }
}
