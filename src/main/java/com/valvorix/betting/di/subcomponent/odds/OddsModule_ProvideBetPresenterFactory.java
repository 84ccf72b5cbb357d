package com.valvorix.betting.di.subcomponent.odds;

import com.valvorix.betting.presenter.impl.BetPresenterImpl;
import com.valvorix.betting.repository.BetRepository;
import com.valvorix.betting.view.BetView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OddsModule_ProvideBetPresenterFactory implements Factory<BetPresenterImpl> {
  private final OddsModule module;

  private final Provider<BetRepository> betRepositoryProvider;

  private final Provider<BetView> betViewProvider;

  public OddsModule_ProvideBetPresenterFactory(OddsModule module, Provider<BetRepository> betRepositoryProvider, Provider<BetView> betViewProvider) {
    assert module != null;
    this.module = module;
    assert betRepositoryProvider != null;
    this.betRepositoryProvider = betRepositoryProvider;
    assert betViewProvider != null;
    this.betViewProvider = betViewProvider;
  }

  @Override
  public BetPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideBetPresenter(betRepositoryProvider.get(), betViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BetPresenterImpl> create(OddsModule module, Provider<BetRepository> betRepositoryProvider, Provider<BetView> betViewProvider) {
    return new OddsModule_ProvideBetPresenterFactory(module, betRepositoryProvider, betViewProvider);
  }
}
