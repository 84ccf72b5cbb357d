package com.valvorix.betting.activity;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.FeedbackPresenterImpl;
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * FeedbackActivity of this version takes its presenters from Koin (its scope and UploadActivity):
 * it declares no @Inject member, so the graph's providers are kept and nothing is set.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<SendFilePresenterImpl> sendFilePresenterImplProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  private final Provider<FeedbackPresenterImpl> feedbackPresenterImplProvider;

  public FeedbackActivity_MembersInjector(Provider<SendFilePresenterImpl> sendFilePresenterImplProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<FeedbackPresenterImpl> feedbackPresenterImplProvider) {
    this.sendFilePresenterImplProvider = sendFilePresenterImplProvider;
    this.picassoProvider = picassoProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.feedbackPresenterImplProvider = feedbackPresenterImplProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<SendFilePresenterImpl> sendFilePresenterImplProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> preferenceUtilsProvider, Provider<FeedbackPresenterImpl> feedbackPresenterImplProvider) {
    return new FeedbackActivity_MembersInjector(sendFilePresenterImplProvider, picassoProvider, preferenceUtilsProvider, feedbackPresenterImplProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
  }
}
