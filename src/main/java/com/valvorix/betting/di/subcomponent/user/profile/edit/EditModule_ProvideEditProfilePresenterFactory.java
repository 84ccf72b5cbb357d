package com.valvorix.betting.di.subcomponent.user.profile.edit;

import com.valvorix.betting.presenter.impl.EditProfilePresenterImpl;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.view.EditProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditModule_ProvideEditProfilePresenterFactory implements Factory<EditProfilePresenterImpl> {
  private final EditModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EditProfileView> editProfileViewProvider;

  public EditModule_ProvideEditProfilePresenterFactory(EditModule module, Provider<UserRepository> userRepositoryProvider, Provider<EditProfileView> editProfileViewProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert editProfileViewProvider != null;
    this.editProfileViewProvider = editProfileViewProvider;
  }

  @Override
  public EditProfilePresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideEditProfilePresenter(userRepositoryProvider.get(), editProfileViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfilePresenterImpl> create(EditModule module, Provider<UserRepository> userRepositoryProvider, Provider<EditProfileView> editProfileViewProvider) {
    return new EditModule_ProvideEditProfilePresenterFactory(module, userRepositoryProvider, editProfileViewProvider);
  }
}
