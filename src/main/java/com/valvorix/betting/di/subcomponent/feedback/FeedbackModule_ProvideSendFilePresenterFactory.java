package com.valvorix.betting.di.subcomponent.feedback;

import com.valvorix.betting.presenter.impl.SendFilePresenterImpl;
import com.valvorix.betting.repository.FileRepository;
import com.valvorix.betting.view.FileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideSendFilePresenterFactory implements Factory<SendFilePresenterImpl> {
  private final FeedbackModule module;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileView> fileViewProvider;

  public FeedbackModule_ProvideSendFilePresenterFactory(FeedbackModule module, Provider<FileRepository> fileRepositoryProvider, Provider<FileView> fileViewProvider) {
    assert module != null;
    this.module = module;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
    assert fileViewProvider != null;
    this.fileViewProvider = fileViewProvider;
  }

  @Override
  public SendFilePresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideSendFilePresenter(fileRepositoryProvider.get(), fileViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendFilePresenterImpl> create(FeedbackModule module, Provider<FileRepository> fileRepositoryProvider, Provider<FileView> fileViewProvider) {
    return new FeedbackModule_ProvideSendFilePresenterFactory(module, fileRepositoryProvider, fileViewProvider);
  }
}
