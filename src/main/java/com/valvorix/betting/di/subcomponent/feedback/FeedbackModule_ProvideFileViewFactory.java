/*
 * Returns a FileView for Dagger by delegating every get call to FeedbackModule.provideFileView.
 * The factory holds no result between calls.
 */
package com.valvorix.betting.di.subcomponent.feedback;

import com.valvorix.betting.view.FileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFileViewFactory implements Factory<FileView> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideFileViewFactory(FeedbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileView get() {  
    // A null from the module raises a NullPointerException with this message, so no null view is
    // handed on.
    return Preconditions.checkNotNull(
        module.provideFileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileView> create(FeedbackModule module) {
    return new FeedbackModule_ProvideFileViewFactory(module);
  }
}
