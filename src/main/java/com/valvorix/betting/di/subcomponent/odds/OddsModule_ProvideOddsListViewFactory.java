package com.valvorix.betting.di.subcomponent.odds;

import com.valvorix.betting.view.OddsListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OddsModule_ProvideOddsListViewFactory implements Factory<OddsListView> {
  private final OddsModule module;

  public OddsModule_ProvideOddsListViewFactory(OddsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OddsListView get() {
    return Preconditions.checkNotNull(
        module.provideOddsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OddsListView> create(OddsModule module) {
    return new OddsModule_ProvideOddsListViewFactory(module);
  }
}
