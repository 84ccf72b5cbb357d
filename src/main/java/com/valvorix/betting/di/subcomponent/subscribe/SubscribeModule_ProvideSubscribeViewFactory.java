package com.valvorix.betting.di.subcomponent.subscribe;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final SubscribeModule module;

  public SubscribeModule_ProvideSubscribeViewFactory(SubscribeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(SubscribeModule module) {
    return new SubscribeModule_ProvideSubscribeViewFactory(module);
  }
}
