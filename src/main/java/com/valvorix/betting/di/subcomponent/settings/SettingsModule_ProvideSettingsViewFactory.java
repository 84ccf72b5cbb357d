package com.valvorix.betting.di.subcomponent.settings;

import com.valvorix.betting.view.SettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsViewFactory implements Factory<SettingsView> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsViewFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsView get() {
    return Preconditions.checkNotNull(
        module.provideSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsView> create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsViewFactory(module);
  }
}
