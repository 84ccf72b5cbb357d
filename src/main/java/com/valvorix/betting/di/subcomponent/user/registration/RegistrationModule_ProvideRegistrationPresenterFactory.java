package com.valvorix.betting.di.subcomponent.user.registration;

import com.valvorix.betting.presenter.impl.RegistrationPresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.RegistrationViaEmailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideRegistrationPresenterFactory implements Factory<RegistrationPresenterImpl> {
  private final RegistrationModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RegistrationViaEmailView> registrationViaEmailViewProvider;

  public RegistrationModule_ProvideRegistrationPresenterFactory(RegistrationModule module, Provider<UserRepository> userRepositoryProvider, Provider<RegistrationViaEmailView> registrationViaEmailViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert registrationViaEmailViewProvider != null;
    this.registrationViaEmailViewProvider = registrationViaEmailViewProvider;
  }

  @Override
  public RegistrationPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideRegistrationPresenter(userRepositoryProvider.get(), registrationViaEmailViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationPresenterImpl> create(RegistrationModule module, Provider<UserRepository> userRepositoryProvider, Provider<RegistrationViaEmailView> registrationViaEmailViewProvider) {
    return new RegistrationModule_ProvideRegistrationPresenterFactory(module, userRepositoryProvider, registrationViaEmailViewProvider);
  }
}
