package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.MatchWidthTeamStatisticsPresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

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
public final class MatchStatisticFragment_MembersInjector implements MembersInjector<MatchStatisticFragment> {
  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<MatchWidthTeamStatisticsPresenterImpl> presenterProvider;

  public MatchStatisticFragment_MembersInjector(Provider<PreferenceUtils> utilsProvider, Provider<MatchWidthTeamStatisticsPresenterImpl> presenterProvider) {
    this.utilsProvider = utilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MatchStatisticFragment> create(Provider<PreferenceUtils> utilsProvider, Provider<MatchWidthTeamStatisticsPresenterImpl> presenterProvider) {
    return new MatchStatisticFragment_MembersInjector(utilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MatchStatisticFragment instance) {
    injectUtils(instance, utilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.MatchStatisticFragment.utils")
  public static void injectUtils(MatchStatisticFragment instance, PreferenceUtils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.MatchStatisticFragment.presenter")
  public static void injectPresenter(MatchStatisticFragment instance, MatchWidthTeamStatisticsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
