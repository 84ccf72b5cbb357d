package com.valvorix.betting.di.subcomponent.followers.list;

import com.valvorix.betting.presenter.impl.FollowersListPresenterImpl;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.repository.FollowersRepository;
import com.valvorix.betting.view.FollowersListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowersListModule_ProvideFollowersListPresenterFactory implements Factory<FollowersListPresenterImpl> {
  private final FollowersListModule module;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FollowersRepository> followersRepositoryProvider;

  private final Provider<FollowersListView> followersListViewProvider;

  public FollowersListModule_ProvideFollowersListPresenterFactory(FollowersListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FollowersRepository> followersRepositoryProvider, Provider<FollowersListView> followersListViewProvider) {
    assert module != null;
    this.module = module;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert followersRepositoryProvider != null;
    this.followersRepositoryProvider = followersRepositoryProvider;
    assert followersListViewProvider != null;
    this.followersListViewProvider = followersListViewProvider;
  }

  @Override
  public FollowersListPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideFollowersListPresenter(favoritesRepositoryProvider.get(), followersRepositoryProvider.get(), followersListViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowersListPresenterImpl> create(FollowersListModule module, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<FollowersRepository> followersRepositoryProvider, Provider<FollowersListView> followersListViewProvider) {
    return new FollowersListModule_ProvideFollowersListPresenterFactory(module, favoritesRepositoryProvider, followersRepositoryProvider, followersListViewProvider);
  }
}
