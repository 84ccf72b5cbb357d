package com.valvorix.betting.di.subcomponent.user.auth.email;

import com.valvorix.betting.view.AuthEmailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailModule_ProvideAuthEmailViewFactory implements Factory<AuthEmailView> {
  private final EmailModule module;

  public EmailModule_ProvideAuthEmailViewFactory(EmailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthEmailView get() {
    return Preconditions.checkNotNull(
        module.provideAuthEmailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthEmailView> create(EmailModule module) {
    return new EmailModule_ProvideAuthEmailViewFactory(module);
  }
}
