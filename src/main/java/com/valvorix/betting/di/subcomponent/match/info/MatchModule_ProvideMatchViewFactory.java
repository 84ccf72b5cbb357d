package com.valvorix.betting.di.subcomponent.match.info;

import com.valvorix.betting.view.MatchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchModule_ProvideMatchViewFactory implements Factory<MatchView> {
  private final MatchModule module;

  public MatchModule_ProvideMatchViewFactory(MatchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MatchView get() {
    return Preconditions.checkNotNull(
        module.provideMatchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchView> create(MatchModule module) {
    return new MatchModule_ProvideMatchViewFactory(module);
  }
}
