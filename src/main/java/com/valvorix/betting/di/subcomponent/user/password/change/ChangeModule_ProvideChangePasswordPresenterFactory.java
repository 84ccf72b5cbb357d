package com.valvorix.betting.di.subcomponent.user.password.change;

import com.valvorix.betting.presenter.impl.ChangePasswordPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.ChangePasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeModule_ProvideChangePasswordPresenterFactory implements Factory<ChangePasswordPresenterImpl> {
  private final ChangeModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChangePasswordView> changePasswordViewProvider;

  public ChangeModule_ProvideChangePasswordPresenterFactory(ChangeModule module, Provider<UserRepository> userRepositoryProvider, Provider<ChangePasswordView> changePasswordViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert changePasswordViewProvider != null;
    this.changePasswordViewProvider = changePasswordViewProvider;
  }

  @Override
  public ChangePasswordPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideChangePasswordPresenter(userRepositoryProvider.get(), changePasswordViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordPresenterImpl> create(ChangeModule module, Provider<UserRepository> userRepositoryProvider, Provider<ChangePasswordView> changePasswordViewProvider) {
    return new ChangeModule_ProvideChangePasswordPresenterFactory(module, userRepositoryProvider, changePasswordViewProvider);
  }
}
