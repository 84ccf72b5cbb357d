package com.valvorix.betting.di.subcomponent.search;

import com.valvorix.betting.view.SubscribeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSubscribeViewFactory implements Factory<SubscribeView> {
  private final SearchModule module;

  public SearchModule_ProvideSubscribeViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscribeView get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeView> create(SearchModule module) {
    return new SearchModule_ProvideSubscribeViewFactory(module);
  }
}
