package com.valvorix.betting.fragment;

import com.valvorix.betting.presenter.impl.BetPresenterImpl;
import com.valvorix.betting.presenter.impl.OddsListPresenterImpl;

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
public final class BetFragment_MembersInjector implements MembersInjector<BetFragment> {
  private final Provider<BetPresenterImpl> betPresenterProvider;

  private final Provider<OddsListPresenterImpl> oddsPresenterProvider;

  public BetFragment_MembersInjector(Provider<BetPresenterImpl> betPresenterProvider, Provider<OddsListPresenterImpl> oddsPresenterProvider) {
    this.betPresenterProvider = betPresenterProvider;
    this.oddsPresenterProvider = oddsPresenterProvider;
  }

  public static MembersInjector<BetFragment> create(Provider<BetPresenterImpl> betPresenterProvider, Provider<OddsListPresenterImpl> oddsPresenterProvider) {
    return new BetFragment_MembersInjector(betPresenterProvider, oddsPresenterProvider);
  }

  @Override
  public void injectMembers(BetFragment instance) {
    injectBetPresenter(instance, betPresenterProvider.get());
    injectOddsPresenter(instance, oddsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.BetFragment.betPresenter")
  public static void injectBetPresenter(BetFragment instance, BetPresenterImpl betPresenter) {
    instance.betPresenter = betPresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.BetFragment.oddsPresenter")
  public static void injectOddsPresenter(BetFragment instance, OddsListPresenterImpl oddsPresenter) {
    instance.oddsPresenter = oddsPresenter;
  }
}
