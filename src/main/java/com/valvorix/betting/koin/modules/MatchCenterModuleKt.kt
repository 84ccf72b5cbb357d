/*
 * Builds a Koin module for the match center screens. Each of three fragment types gets its own
 * scope holding its presenter and interactor, while the repository and the model mapper are
 * app-wide singletons. The list presenters take String parameters supplied when they are injected,
 * and everything else is resolved by type from the container.
 */
@file:JvmName("MatchCenterModuleKt")

package com.valvorix.betting.koin.modules

import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractor
import com.valvorix.betting.mc.fragment.AllMatchListFragment
import com.valvorix.betting.mc.fragment.LiveMatchListFragment
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import com.valvorix.betting.mc.helper.MatchCenterDataHelper
import com.valvorix.betting.mc.helper.MatchCenterDataHelperImpl
import com.valvorix.betting.mc.interactor.AllMatchListInteractor
import com.valvorix.betting.mc.interactor.AllMatchListInteractorImpl
import com.valvorix.betting.mc.interactor.LiveMatchListInteractor
import com.valvorix.betting.mc.interactor.LiveMatchListInteractorImpl
import com.valvorix.betting.mc.interactor.MatchCenterInteractor
import com.valvorix.betting.mc.interactor.MatchCenterInteractorImpl
import com.valvorix.betting.mc.mapper.MatchCenterModelDataMapper
import com.valvorix.betting.mc.presenter.impl.AllMatchListPresenter
import com.valvorix.betting.mc.presenter.impl.LiveMatchListPresenter
import com.valvorix.betting.mc.presenter.impl.MatchCenterPresenter
import com.valvorix.betting.mc.repository.MatchCenterRepository
import com.valvorix.betting.mc.repository.MatchCenterRepositoryImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.koin.dsl.module

/**
 * Returns a new MatchCenterDataHelperImpl on each call, so the two list scopes below never share a
 * helper instance.
 */
private val matchDataHelper = {
  MatchCenterDataHelperImpl()
}

val matchCenterModule = module {
  scope<NewMatchCenterFragment> {
    scoped<MatchCenterPresenter> {
      // Dependencies are resolved in this order before being passed to the constructor
      val matchCenterInteractor: MatchCenterInteractor = get()
      val placeBetInteractor: PlaceBetInteractor = get()
      val authNotificationsInteractor: AuthNotificationsInteractor = get()
      val appReviewInteractor: AppReviewInteractor = get()
      // Constructor order differs from resolution order: appReviewInteractor is passed third and
      // authNotificationsInteractor fourth.
      MatchCenterPresenter(
        matchCenterInteractor,
        placeBetInteractor,
        appReviewInteractor,
        authNotificationsInteractor
      )
    }
    // Scoped to the fragment, so the presenter's get() for MatchCenterInteractor receives this
    // instance; both arguments are resolved by type.
    scoped<MatchCenterInteractor> {
      MatchCenterInteractorImpl(
        get(),
        get()
      )
    }
  }
  scope<AllMatchListFragment> {
    // Callers must pass parametersOf(currentDate, startSportCode) in that order. A scoped instance
    // is cached per scope, so parameters sent on later requests within the same fragment scope are
    // ignored.
    scoped<AllMatchListPresenter> { (currentDate: String, startSportCode: String) ->
      AllMatchListPresenter(
        currentDate,
        startSportCode,
        get()
      )
    }
    // Each get() is matched by type, so the order of these lines does not matter. The helper comes
    // from this scope's own definition below.
    scoped<AllMatchListInteractor> {
      val matchCenterRepository: MatchCenterRepository = get()
      val adsRepository: AdsRepository = get()
      val favoritesRepository: FavoritesRepository = get()
      val matchCenterDataHelper: MatchCenterDataHelper = get()
      val preferenceUtils: PreferenceUtils = get()
      val kindOfSportsInteractor: KindOfSportsInteractor = get()
      val userRepository: UserRepository = get()
      // Argument order here is repository, ads, favorites, user, sports, preferences, helper,
      // which differs from the live interactor's order.
      AllMatchListInteractorImpl(
        matchCenterRepository,
        adsRepository,
        favoritesRepository,
        userRepository,
        kindOfSportsInteractor,
        preferenceUtils,
        matchCenterDataHelper
      )
    }
    // Creates a helper for each AllMatchListFragment scope.
    scoped<MatchCenterDataHelper> {
      matchDataHelper()
    }
  }
  scope<LiveMatchListFragment> {
    // Takes only startSportCode; unlike the all-matches presenter, it has no date parameter.
    scoped<LiveMatchListPresenter> { (startSportCode: String) ->
      LiveMatchListPresenter(
        startSportCode,
        get()
      )
    }
    scoped<LiveMatchListInteractor> {
      val matchCenterRepository: MatchCenterRepository = get()
      val adsRepository: AdsRepository = get()
      val favoritesRepository: FavoritesRepository = get()
      val matchCenterDataHelper: MatchCenterDataHelper = get()
      val userRepository: UserRepository = get()
      val kindOfSportsInteractor: KindOfSportsInteractor = get()
      val preferenceUtils: PreferenceUtils = get()
      // Here the helper is the fifth argument, ahead of kindOfSportsInteractor and
      // preferenceUtils.
      LiveMatchListInteractorImpl(
        matchCenterRepository,
        adsRepository,
        favoritesRepository,
        userRepository,
        matchCenterDataHelper,
        kindOfSportsInteractor,
        preferenceUtils
      )
    }
    // Creates a separate helper for each LiveMatchListFragment scope.
    scoped<MatchCenterDataHelper> {
      matchDataHelper()
    }
  }
  // A single instance shared by both list interactors across all fragment scopes.
  single<MatchCenterRepository> {
    MatchCenterRepositoryImpl(
      get(),
      get(),
      get()
    )
  }
  // Also a singleton, so every consumer receives the same mapper; its three dependencies are
  // resolved by type.
  single<MatchCenterModelDataMapper> {
    MatchCenterModelDataMapper(
      get(),
      get(),
      get()
    )
  }
}
