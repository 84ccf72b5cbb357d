package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.ProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenterImpl> {
  private final SessionModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileView> profileViewProvider;

  public SessionModule_ProvideProfilePresenterFactory(SessionModule module, Provider<UserRepository> userRepositoryProvider, Provider<ProfileView> profileViewProvider) {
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

  public static Factory<ProfilePresenterImpl> create(SessionModule module, Provider<UserRepository> userRepositoryProvider, Provider<ProfileView> profileViewProvider) {
    return new SessionModule_ProvideProfilePresenterFactory(module, userRepositoryProvider, profileViewProvider);
  }
}
