package com.valvorix.betting.di.subcomponent.user.profile.edit;

import com.valvorix.betting.view.EditProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditModule_ProvideEditProfileViewFactory implements Factory<EditProfileView> {
  private final EditModule module;

  public EditModule_ProvideEditProfileViewFactory(EditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditProfileView get() {
    return Preconditions.checkNotNull(
        module.provideEditProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileView> create(EditModule module) {
    return new EditModule_ProvideEditProfileViewFactory(module);
  }
}
