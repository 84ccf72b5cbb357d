package com.valvorix.betting.di.subcomponent.personal;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final PersonalModule module;

  public PersonalModule_ProvideSubscribeViewFactory(PersonalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(PersonalModule module) {
    return new PersonalModule_ProvideSubscribeViewFactory(module);
  }
}
