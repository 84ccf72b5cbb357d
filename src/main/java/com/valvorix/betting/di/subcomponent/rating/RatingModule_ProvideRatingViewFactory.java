package com.valvorix.betting.di.subcomponent.rating;

import com.valvorix.betting.view.RatingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingModule_ProvideRatingViewFactory implements Factory<RatingView> {
  private final RatingModule module;

  public RatingModule_ProvideRatingViewFactory(RatingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RatingView get() {
    return Preconditions.checkNotNull(
        module.provideRatingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingView> create(RatingModule module) {
    return new RatingModule_ProvideRatingViewFactory(module);
  }
}
