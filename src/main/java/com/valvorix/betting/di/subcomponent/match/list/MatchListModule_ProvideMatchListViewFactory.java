package com.valvorix.betting.di.subcomponent.match.list;

import com.valvorix.betting.view.GlobalMatchListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchListModule_ProvideMatchListViewFactory implements Factory<GlobalMatchListView> {
  private final MatchListModule module;

  public MatchListModule_ProvideMatchListViewFactory(MatchListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GlobalMatchListView get() {
    return Preconditions.checkNotNull(
        module.provideMatchListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalMatchListView> create(MatchListModule module) {
    return new MatchListModule_ProvideMatchListViewFactory(module);
  }
}
