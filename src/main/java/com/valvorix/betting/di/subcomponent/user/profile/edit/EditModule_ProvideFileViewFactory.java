package com.valvorix.betting.di.subcomponent.user.profile.edit;

import com.valvorix.betting.view.FileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditModule_ProvideFileViewFactory implements Factory<FileView> {
  private final EditModule module;

  public EditModule_ProvideFileViewFactory(EditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileView get() {
    return Preconditions.checkNotNull(
        module.provideFileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileView> create(EditModule module) {
    return new EditModule_ProvideFileViewFactory(module);
  }
}
