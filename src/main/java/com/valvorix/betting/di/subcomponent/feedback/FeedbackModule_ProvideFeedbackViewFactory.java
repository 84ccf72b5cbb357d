/*
 * Supplies a FeedbackView to Dagger by calling FeedbackModule.provideFeedbackView on each get. The
 * factory keeps only the module reference given at construction.
 */
package com.valvorix.betting.di.subcomponent.feedback;

import com.valvorix.betting.view.FeedbackView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackViewFactory implements Factory<FeedbackView> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackViewFactory(FeedbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackView get() {  
    // A null return from the module makes this throw a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideFeedbackView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackView> create(FeedbackModule module) {
    return new FeedbackModule_ProvideFeedbackViewFactory(module);
  }
}
