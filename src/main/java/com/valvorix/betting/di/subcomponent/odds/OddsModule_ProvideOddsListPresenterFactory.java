package com.valvorix.betting.di.subcomponent.odds;

import com.valvorix.betting.presenter.impl.OddsListPresenterImpl;
import com.valvorix.betting.repository.OddsRepository;
import com.valvorix.betting.view.OddsListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OddsModule_ProvideOddsListPresenterFactory implements Factory<OddsListPresenterImpl> {
  private final OddsModule module;

  private final Provider<OddsRepository> oddsRepositoryProvider;

  private final Provider<OddsListView> oddsListViewProvider;

  public OddsModule_ProvideOddsListPresenterFactory(OddsModule module, Provider<OddsRepository> oddsRepositoryProvider, Provider<OddsListView> oddsListViewProvider) {
    assert module != null;
    this.module = module;
    assert oddsRepositoryProvider != null;
    this.oddsRepositoryProvider = oddsRepositoryProvider;
    assert oddsListViewProvider != null;
    this.oddsListViewProvider = oddsListViewProvider;
  }

  @Override
  public OddsListPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideOddsListPresenter(oddsRepositoryProvider.get(), oddsListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OddsListPresenterImpl> create(OddsModule module, Provider<OddsRepository> oddsRepositoryProvider, Provider<OddsListView> oddsListViewProvider) {
    return new OddsModule_ProvideOddsListPresenterFactory(module, oddsRepositoryProvider, oddsListViewProvider);
  }
}
