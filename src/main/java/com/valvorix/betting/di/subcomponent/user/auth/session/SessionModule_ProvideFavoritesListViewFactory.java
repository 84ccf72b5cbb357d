package com.valvorix.betting.di.subcomponent.user.auth.session;

import com.valvorix.betting.view.FavoritesListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideFavoritesListViewFactory implements Factory<FavoritesListView> {
  private final SessionModule module;

  public SessionModule_ProvideFavoritesListViewFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoritesListView get() {
    return Preconditions.checkNotNull(
        module.provideFavoritesListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesListView> create(SessionModule module) {
    return new SessionModule_ProvideFavoritesListViewFactory(module);
  }
}
