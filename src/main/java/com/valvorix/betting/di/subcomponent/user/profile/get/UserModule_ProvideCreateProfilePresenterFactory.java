package com.valvorix.betting.di.subcomponent.user.profile.get;

import com.valvorix.betting.presenter.impl.CreateProfilePresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.CreateProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCreateProfilePresenterFactory implements Factory<CreateProfilePresenterImpl> {
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CreateProfileView> createProfileViewProvider;

  public UserModule_ProvideCreateProfilePresenterFactory(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<CreateProfileView> createProfileViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert createProfileViewProvider != null;
    this.createProfileViewProvider = createProfileViewProvider;
  }

  @Override
  public CreateProfilePresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideCreateProfilePresenter(userRepositoryProvider.get(), createProfileViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProfilePresenterImpl> create(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<CreateProfileView> createProfileViewProvider) {
    return new UserModule_ProvideCreateProfilePresenterFactory(module, userRepositoryProvider, createProfileViewProvider);
  }
}
