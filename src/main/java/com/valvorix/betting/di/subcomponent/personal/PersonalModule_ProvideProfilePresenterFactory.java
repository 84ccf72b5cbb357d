package com.valvorix.betting.di.subcomponent.personal;

import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.ProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenterImpl> {
  private final PersonalModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileView> profileViewProvider;

  public PersonalModule_ProvideProfilePresenterFactory(PersonalModule module, Provider<UserRepository> userRepositoryProvider, Provider<ProfileView> profileViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert profileViewProvider != null;
    this.profileViewProvider = profileViewProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(userRepositoryProvider.get(), profileViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenterImpl> create(PersonalModule module, Provider<UserRepository> userRepositoryProvider, Provider<ProfileView> profileViewProvider) {
    return new PersonalModule_ProvideProfilePresenterFactory(module, userRepositoryProvider, profileViewProvider);
  }
}
