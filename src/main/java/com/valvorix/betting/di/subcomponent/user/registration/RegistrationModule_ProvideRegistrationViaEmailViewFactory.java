package com.valvorix.betting.di.subcomponent.user.registration;

import com.valvorix.betting.view.RegistrationViaEmailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvideRegistrationViaEmailViewFactory implements Factory<RegistrationViaEmailView> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideRegistrationViaEmailViewFactory(RegistrationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegistrationViaEmailView get() {
    return Preconditions.checkNotNull(
        module.provideRegistrationViaEmailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationViaEmailView> create(RegistrationModule module) {
    return new RegistrationModule_ProvideRegistrationViaEmailViewFactory(module);
  }
}
