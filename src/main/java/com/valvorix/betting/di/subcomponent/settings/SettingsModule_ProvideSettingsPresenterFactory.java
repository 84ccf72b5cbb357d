package com.valvorix.betting.di.subcomponent.settings;

import com.valvorix.betting.presenter.impl.SettingsPresenterImpl;
import com.valvorix.betting.repository.SettingsRepository;
import com.valvorix.betting.view.SettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenterImpl> {
  private final SettingsModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SettingsView> settingsViewProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<SettingsView> settingsViewProvider) {
    assert module != null;
    this.module = module;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert settingsViewProvider != null;
    this.settingsViewProvider = settingsViewProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(settingsRepositoryProvider.get(), settingsViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenterImpl> create(SettingsModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<SettingsView> settingsViewProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module, settingsRepositoryProvider, settingsViewProvider);
  }
}
