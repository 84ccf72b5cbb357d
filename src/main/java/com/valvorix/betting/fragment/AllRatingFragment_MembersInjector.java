package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.RatingPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllRatingFragment_MembersInjector implements MembersInjector<AllRatingFragment> {
  private final Provider<RatingPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public AllRatingFragment_MembersInjector(Provider<RatingPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AllRatingFragment> create(Provider<RatingPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new AllRatingFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(AllRatingFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPicasso(instance, picassoProvider.get());
  }

  public static void injectSetPresenter(AllRatingFragment instance, RatingPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPicasso(AllRatingFragment instance, Picasso picasso) {
    instance.setPicasso(picasso);
  }
}
