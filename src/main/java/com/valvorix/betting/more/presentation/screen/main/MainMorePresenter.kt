/*
 * Drives the More screen. On the first view attach it loads the screen data and also reloads it on
 * every auth notification. Both paths end in handleResult, which stores the user id and sends the
 * item list to the view state. User actions either navigate through the Cicerone router or send
 * one-shot view commands for settings and the prize dialog. The loading flag shared by loadData
 * and showSearch blocks search navigation while a loadData request is running.
 */
package com.valvorix.betting.more.presentation.screen.main

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.more.domain.interactor.MoreInteractor
import com.valvorix.betting.more.domain.model.MoreDataModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.BackpressureStrategy

class MainMorePresenter(
    private val moreInteractor: MoreInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router
) : BaseMvpPresenter<MainMoreView>() {

    /**
     * True from subscription until the loadData request finishes or fails; the auth-triggered
     * reload never changes it.
     */
    private var loading = false
    /**
     * Set from each MoreDataModel in handleResult; profile and statistics navigation read it, so
     * before the first result they pass its initial value.
     */
    private var userId = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
        subscribeToAuthEvents()
    }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap {
                    moreInteractor.firstDataLoad()
                }.subscribeIoObserveMain().subscribe(::handleResult) { t -> AppLogger.error(t) }
        }
    }

    fun loadData() {
        addToDisposables {
            moreInteractor.firstDataLoad()
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doOnTerminate { loading = false }
                .subscribe(::handleResult) { t -> AppLogger.error(t) }
        }
    }

    fun showService(serviceType: ServiceType) {
        when (serviceType) {
            ServiceType.USER_TOP -> {
                router.navigateTo(AppScreens.usersTopScreen())
            }
            ServiceType.BOOK_RATINGS -> {
                router.navigateTo(AppScreens.booksRatingsScreen())
            }
            ServiceType.STATISTICS -> {
                // Statistics reuse the profile screen, opened with the statistics section named
                // through expandType.
                router.navigateTo(
                    AppScreens.userProfileScreen(
                        userId = userId,
                        expandType = "tab_profile_statistics"
                    )
                )
            }
            ServiceType.FAVORITES -> {
                router.navigateTo(
                    AppScreens.favoritesScreen()
                )
            }
            ServiceType.SETTINGS -> {
                viewState.showSettings()
            }
            ServiceType.BLOGS -> {
                router.navigateTo(AppScreens.blogsScreen())
            }
            else -> { /* EMPTY */
            }
        }
    }

    fun showProfile() {
        router.navigateTo(
            AppScreens.userProfileScreen(
                userId = userId
            )
        )
    }

    private fun handleResult(model: MoreDataModel) {
        // A model error is only logged; its userId and data are still applied, so a result
        // carrying an error still reaches the view.
        userId = model.userId
        viewState.setData(model.data)
        model.error?.let {
            AppLogger.error(it)
        }
    }

    fun browseUrl(adServiceModel: AdsModel) {
        // Ads without a url are ignored instead of navigating.
        adServiceModel.url?.let {
            router.navigateTo(AppScreens.browseScreen(it))
        }
    }

    fun showSearch() {
        // Taps during a loadData request are dropped, not queued.
        if (loading) return
        router.navigateTo(AppScreens.searchScreen())
    }

    fun prizeClick(model: SponsorDailyPrizeModel) {
        addToDisposables {
            // The pair is read as the prize list and the day to show, then passed to the one-shot
            // prize dialog; errors are only logged.
            moreInteractor.getPrizeListWithCurrentPrizeDay(model.day)
                .subscribe({ pair ->
                    val prizes = pair.first
                    val dayToShow = pair.second
                    viewState.showPrizeDialog(prizes, dayToShow)
                }, { AppLogger.error(it) })
        }
    }
}
