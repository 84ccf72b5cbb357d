package com.valvorix.betting.di.subcomponent.odds;

import com.valvorix.betting.view.BetView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OddsModule_ProvideBetViewFactory implements Factory<BetView> {
  private final OddsModule module;

  public OddsModule_ProvideBetViewFactory(OddsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BetView get() {
    return Preconditions.checkNotNull(
        module.provideBetView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BetView> create(OddsModule module) {
    return new OddsModule_ProvideBetViewFactory(module);
  }
}
