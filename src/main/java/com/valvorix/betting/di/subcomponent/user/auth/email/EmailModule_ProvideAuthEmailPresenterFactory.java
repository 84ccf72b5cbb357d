package com.valvorix.betting.di.subcomponent.user.auth.email;

import com.valvorix.betting.presenter.impl.AuthEmailPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.AuthEmailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideAuthEmailPresenterFactory implements Factory<AuthEmailPresenterImpl> {
  private final EmailModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthEmailView> authEmailViewProvider;

  public EmailModule_ProvideAuthEmailPresenterFactory(EmailModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthEmailView> authEmailViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert authEmailViewProvider != null;
    this.authEmailViewProvider = authEmailViewProvider;
  }

  @Override
  public AuthEmailPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideAuthEmailPresenter(userRepositoryProvider.get(), authEmailViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthEmailPresenterImpl> create(EmailModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthEmailView> authEmailViewProvider) {
    return new EmailModule_ProvideAuthEmailPresenterFactory(module, userRepositoryProvider, authEmailViewProvider);
  }
}
