/*
 * Loads the profile when the view first attaches, then keeps the screen in step with two event
 * streams. Favourites events about users adjust the cached subscription count, and a log-out event
 * exits the screen through the router. The loaded profile is cached in profile, and favourites
 * events that arrive before it is set are filtered out. Each subscription is registered through
 * addToDisposables.
 */
package com.valvorix.betting.user.presentation.screen.user

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

/**
 * The signed-in user's own profile. Following or unfollowing someone elsewhere changes the count
 * of subscriptions shown; signing out closes the screen.
 */
class UserPresenter(
    private val userId: String,
    private val userInteractor: UserInteractor,
    private val favoritesNotificator: FavoritesNotificator,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router
) : BaseMvpPresenter<UserView>() {

    /**
     * Null until the first successful load; each favourites event replaces it with an updated
     * copy.
     */
    private var profile: ProfileExtendedModel? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getUserProfile(userId)
        subscribeToFavoritesUpdates()
        subscribeToAuthEvents()
    }

    fun getUserProfile(id: String) {
        addToDisposables {
            userInteractor.getUserProfile(id)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setProgressVisible(true) }
                .doOnTerminate { viewState.setProgressVisible(false) }
                .subscribe(
                    {
                        profile = it.copy()
                        viewState.showProfile(it)
                    },
                    {
                        AppLogger.error(it)
                        // Only connection errors are reported to the view; other failures are just
                        // logged.
                        if (UtilsFunctions.isConnectionError(it)) viewState.onProfileConnectionError()
                    }
                )
        }
    }

    private fun subscribeToFavoritesUpdates() {
        addToDisposables {
            favoritesNotificator
                .subscribeToNotifications(UtilsFunctions.getRandomId(), setOf(UserFavoriteType.USER))
                .filter { profile != null }
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        // A follow adds one subscription and an unfollow removes one.
                        val count = profile!!.subscribedCount + if (it.favorite) 1 else -1
                        // Example: a count of 12 becomes 13 on a follow and 11 on an unfollow;
                        // storing the copy makes the next event build on the new count.
                        profile = profile!!.copy(subscribedCount = count)
                        viewState.subscribedCountChanged(count)
                    },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            // Only LogOut events pass the filter, so other auth events leave the screen open.
            authNotificationsInteractor.subscribeToNotifications()
                .filter { it is AuthEvent.LogOut }
                .subscribeIoObserveMain()
                .subscribe({ router.exit() }, { AppLogger.error(it) })
        }
    }
}
