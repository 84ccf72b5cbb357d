package com.valvorix.betting.di.subcomponent.match.history;

import com.valvorix.betting.view.HistoryMatchListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryMatchListModule_ProvideHistoryMatchListViewFactory implements Factory<HistoryMatchListView> {
  private final HistoryMatchListModule module;

  public HistoryMatchListModule_ProvideHistoryMatchListViewFactory(HistoryMatchListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryMatchListView get() {
    return Preconditions.checkNotNull(
        module.provideHistoryMatchListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryMatchListView> create(HistoryMatchListModule module) {
    return new HistoryMatchListModule_ProvideHistoryMatchListViewFactory(module);
  }
}
