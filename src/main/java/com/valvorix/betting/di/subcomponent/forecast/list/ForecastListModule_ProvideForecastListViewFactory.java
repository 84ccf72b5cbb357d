/*
 * Supplies a ForecastListView to Dagger by calling ForecastListModule.provideForecastListView on
 * each get. This is the kind of view the presenter factory in this package passes to the module.
 */
package com.valvorix.betting.di.subcomponent.forecast.list;

import com.valvorix.betting.view.ForecastListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForecastListModule_ProvideForecastListViewFactory implements Factory<ForecastListView> {
  private final ForecastListModule module;

  public ForecastListModule_ProvideForecastListViewFactory(ForecastListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForecastListView get() {  
    // A null view from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideForecastListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForecastListView> create(ForecastListModule module) {
    return new ForecastListModule_ProvideForecastListViewFactory(module);
  }
}
