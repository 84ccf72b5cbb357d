package com.valvorix.betting.di.subcomponent.user.password.reset;

import com.valvorix.betting.presenter.impl.ResetPasswordPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.ResetPasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetModule_ProvideResetPasswordPresenterFactory implements Factory<ResetPasswordPresenterImpl> {
  private final ResetModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResetPasswordView> resetPasswordViewProvider;

  public ResetModule_ProvideResetPasswordPresenterFactory(ResetModule module, Provider<UserRepository> userRepositoryProvider, Provider<ResetPasswordView> resetPasswordViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert resetPasswordViewProvider != null;
    this.resetPasswordViewProvider = resetPasswordViewProvider;
  }

  @Override
  public ResetPasswordPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideResetPasswordPresenter(userRepositoryProvider.get(), resetPasswordViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordPresenterImpl> create(ResetModule module, Provider<UserRepository> userRepositoryProvider, Provider<ResetPasswordView> resetPasswordViewProvider) {
    return new ResetModule_ProvideResetPasswordPresenterFactory(module, userRepositoryProvider, resetPasswordViewProvider);
  }
}
