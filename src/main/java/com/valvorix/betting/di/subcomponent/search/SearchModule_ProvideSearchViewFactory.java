package com.valvorix.betting.di.subcomponent.search;

import com.valvorix.betting.view.SearchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchViewFactory implements Factory<SearchView> {
  private final SearchModule module;

  public SearchModule_ProvideSearchViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchView get() {
    return Preconditions.checkNotNull(
        module.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchView> create(SearchModule module) {
    return new SearchModule_ProvideSearchViewFactory(module);
  }
}
