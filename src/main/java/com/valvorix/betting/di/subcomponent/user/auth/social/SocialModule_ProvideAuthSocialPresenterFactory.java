package com.valvorix.betting.di.subcomponent.user.auth.social;

import com.valvorix.betting.presenter.impl.AuthSocialPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.AuthSocialView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideAuthSocialPresenterFactory implements Factory<AuthSocialPresenterImpl> {
  private final SocialModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthSocialView> authSocialViewProvider;

  public SocialModule_ProvideAuthSocialPresenterFactory(SocialModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthSocialView> authSocialViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert authSocialViewProvider != null;
    this.authSocialViewProvider = authSocialViewProvider;
  }

  @Override
  public AuthSocialPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideAuthSocialPresenter(userRepositoryProvider.get(), authSocialViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthSocialPresenterImpl> create(SocialModule module, Provider<UserRepository> userRepositoryProvider, Provider<AuthSocialView> authSocialViewProvider) {
    return new SocialModule_ProvideAuthSocialPresenterFactory(module, userRepositoryProvider, authSocialViewProvider);
  }
}
