package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.RatingPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingIntervalFragment_MembersInjector implements MembersInjector<RatingIntervalFragment> {
  private final Provider<RatingPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public RatingIntervalFragment_MembersInjector(Provider<RatingPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<RatingIntervalFragment> create(Provider<RatingPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new RatingIntervalFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(RatingIntervalFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.RatingIntervalFragment.presenter")
  public static void injectPresenter(RatingIntervalFragment instance, RatingPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.RatingIntervalFragment.picasso")
  public static void injectPicasso(RatingIntervalFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
