package com.valvorix.betting.di.subcomponent.feedback;

import com.valvorix.betting.presenter.impl.FeedbackPresenterImpl;
import com.valvorix.betting.repository.FeedbackRepository;
import com.valvorix.betting.view.FeedbackView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_FeedbackPresenterFactory implements Factory<FeedbackPresenterImpl> {
  private final FeedbackModule module;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<FeedbackView> feedbackViewProvider;

  public FeedbackModule_FeedbackPresenterFactory(FeedbackModule module, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<FeedbackView> feedbackViewProvider) {
    assert module != null;
    this.module = module;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    assert feedbackViewProvider != null;
    this.feedbackViewProvider = feedbackViewProvider;
  }

  @Override
  public FeedbackPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.FeedbackPresenter(feedbackRepositoryProvider.get(), feedbackViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackPresenterImpl> create(FeedbackModule module, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<FeedbackView> feedbackViewProvider) {
    return new FeedbackModule_FeedbackPresenterFactory(module, feedbackRepositoryProvider, feedbackViewProvider);
  }
}
