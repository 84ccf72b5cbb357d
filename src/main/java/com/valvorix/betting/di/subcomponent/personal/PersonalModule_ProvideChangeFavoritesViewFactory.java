package com.valvorix.betting.di.subcomponent.personal;

import com.valvorix.betting.view.ChangeFavoritesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvideChangeFavoritesViewFactory implements Factory<ChangeFavoritesView> {
  private final PersonalModule module;

  public PersonalModule_ProvideChangeFavoritesViewFactory(PersonalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeFavoritesView get() {
    return Preconditions.checkNotNull(
        module.provideChangeFavoritesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeFavoritesView> create(PersonalModule module) {
    return new PersonalModule_ProvideChangeFavoritesViewFactory(module);
  }
}
