package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final SessionModule module;

  public SessionModule_ProvideSubscribeViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(SessionModule module) {
    return new SessionModule_ProvideSubscribeViewFactory(module);
  }
}
