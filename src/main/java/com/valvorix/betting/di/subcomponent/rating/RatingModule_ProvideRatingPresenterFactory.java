package com.valvorix.betting.di.subcomponent.rating;

import com.valvorix.betting.presenter.impl.RatingPresenterImpl;
import com.valvorix.betting.repository.RatingRepository;
import com.valvorix.betting.view.RatingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvideRatingPresenterFactory implements Factory<RatingPresenterImpl> {
  private final RatingModule module;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<RatingView> ratingViewProvider;

  public RatingModule_ProvideRatingPresenterFactory(RatingModule module, Provider<RatingRepository> ratingRepositoryProvider, Provider<RatingView> ratingViewProvider) {
    assert module != null;
    this.module = module;
    assert ratingRepositoryProvider != null;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    assert ratingViewProvider != null;
    this.ratingViewProvider = ratingViewProvider;
  }

  @Override
  public RatingPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideRatingPresenter(ratingRepositoryProvider.get(), ratingViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingPresenterImpl> create(RatingModule module, Provider<RatingRepository> ratingRepositoryProvider, Provider<RatingView> ratingViewProvider) {
    return new RatingModule_ProvideRatingPresenterFactory(module, ratingRepositoryProvider, ratingViewProvider);
  }
}
