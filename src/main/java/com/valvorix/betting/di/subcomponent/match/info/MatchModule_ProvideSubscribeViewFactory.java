package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final MatchModule module;

  public MatchModule_ProvideSubscribeViewFactory(MatchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(MatchModule module) {
    return new MatchModule_ProvideSubscribeViewFactory(module);
  }
}
