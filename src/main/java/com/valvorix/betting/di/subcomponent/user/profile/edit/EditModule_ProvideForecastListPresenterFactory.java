package com.valvorix.betting.di.subcomponent.user.profile.edit;

import com.valvorix.betting.presenter.impl.SendFilePresenterImpl;
import com.valvorix.betting.repository.FileRepository;
import com.valvorix.betting.view.FileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditModule_ProvideForecastListPresenterFactory implements Factory<SendFilePresenterImpl> {
  private final EditModule module;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileView> fileViewProvider;

  public EditModule_ProvideForecastListPresenterFactory(EditModule module, Provider<FileRepository> fileRepositoryProvider, Provider<FileView> fileViewProvider) {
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
        module.provideForecastListPresenter(fileRepositoryProvider.get(), fileViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendFilePresenterImpl> create(EditModule module, Provider<FileRepository> fileRepositoryProvider, Provider<FileView> fileViewProvider) {
    return new EditModule_ProvideForecastListPresenterFactory(module, fileRepositoryProvider, fileViewProvider);
  }
}
