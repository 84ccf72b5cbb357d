package com.valvorix.betting.di.subcomponent.personal;

import com.valvorix.betting.view.ProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvideProfileViewFactory implements Factory<ProfileView> {
  private final PersonalModule module;

  public PersonalModule_ProvideProfileViewFactory(PersonalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileView get() {
    return Preconditions.checkNotNull(
        module.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileView> create(PersonalModule module) {
    return new PersonalModule_ProvideProfileViewFactory(module);
  }
}
