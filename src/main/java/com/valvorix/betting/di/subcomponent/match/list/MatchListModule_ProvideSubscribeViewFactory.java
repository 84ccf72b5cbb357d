package com.valvorix.betting.di.subcomponent.match.list;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchListModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final MatchListModule module;

  public MatchListModule_ProvideSubscribeViewFactory(MatchListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(MatchListModule module) {
    return new MatchListModule_ProvideSubscribeViewFactory(module);
  }
}
