/*
 * Builds a ForecastListPresenterImpl for Dagger. On each get call it takes a ForecastRepository,
 * TournamentRepository, BetRepository and ForecastListView from its four providers and passes them
 * to ForecastListModule.provideForecastListPresenter. The factory holds the providers rather than
 * their values, so those dependencies are resolved on every get call, not when the factory is
 * built.
 */
package com.valvorix.betting.di.subcomponent.forecast.list;

import com.valvorix.betting.presenter.impl.ForecastListPresenterImpl;
import com.valvorix.betting.repository.BetRepository;
import com.valvorix.betting.repository.ForecastRepository;
import com.valvorix.betting.repository.TournamentRepository;
import com.valvorix.betting.view.ForecastListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForecastListModule_ProvideForecastListPresenterFactory implements Factory<ForecastListPresenterImpl> {
  private final ForecastListModule module;
  private final Provider<ForecastRepository> forecastRepositoryProvider;
  private final Provider<TournamentRepository> tournamentRepositoryProvider;
  private final Provider<BetRepository> betRepositoryProvider;
  private final Provider<ForecastListView> forecastListViewProvider;

  public ForecastListModule_ProvideForecastListPresenterFactory(
      ForecastListModule module,
      Provider<ForecastRepository> forecastRepositoryProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<BetRepository> betRepositoryProvider,
      Provider<ForecastListView> forecastListViewProvider) {
    // Each assert checks one constructor argument, but only when assertions are enabled. With them
    // off, a null module or provider is stored anyway and fails as a NullPointerException inside
    // get.
    assert module != null;
    this.module = module;
    assert forecastRepositoryProvider != null;
    this.forecastRepositoryProvider = forecastRepositoryProvider;
    assert tournamentRepositoryProvider != null;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    assert betRepositoryProvider != null;
    this.betRepositoryProvider = betRepositoryProvider;
    assert forecastListViewProvider != null;
    this.forecastListViewProvider = forecastListViewProvider;
  }

  @Override
  public ForecastListPresenterImpl get() {  
    // Java evaluates the arguments left to right, so the providers are called in the order
    // forecast, tournament, bet, view, all before the module runs. A null presenter from the
    // module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideForecastListPresenter(forecastRepositoryProvider.get(), tournamentRepositoryProvider.get(), betRepositoryProvider.get(), forecastListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForecastListPresenterImpl> create(
      ForecastListModule module,
      Provider<ForecastRepository> forecastRepositoryProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<BetRepository> betRepositoryProvider,
      Provider<ForecastListView> forecastListViewProvider) {
    // Takes the same arguments in the same order as the constructor and simply forwards them to
    // it.
    return new ForecastListModule_ProvideForecastListPresenterFactory(module, forecastRepositoryProvider, tournamentRepositoryProvider, betRepositoryProvider, forecastListViewProvider);
  }
}
