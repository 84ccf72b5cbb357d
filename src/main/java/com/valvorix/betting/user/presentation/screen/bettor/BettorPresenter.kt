/*
 * Loads one user's extended profile into the screen and keeps its subscriber count in step with
 * follow changes. On first attach it starts the profile request and a favorites stream. The stream
 * keeps only events for the cached profile's id and adds or subtracts one before rebinding the
 * count. Follow and unfollow calls change the status through the interactor, publish the result
 * under this presenter's filter id, then tell the view. Failures are logged, and a
 * NotAuthException also asks the view to show auth.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.Observable

class BettorPresenter(
    private val userId: String,
    private val userInteractor: UserInteractor,
    private val favoritesNotificator: FavoritesNotificator
) : BaseMvpPresenter<BettorView>() {

    /**
     * Cached copy of the loaded profile. It is null until the request succeeds or setProfileModel
     * supplies one.
     */
    private var profile: ProfileExtendedModel? = null

    /**
     * Assigned only when the favorites stream is subscribed, and publishFavoritesChanges reads it,
     * so that subscription must run before any follow result arrives.
     */
    private lateinit var selfFavoritesFilterId: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getUserProfile(userId)
        subscribeToFavoritesUpdates()
    }

    fun getUserProfile(id: String) {
        addToDisposables {
            userInteractor.getUserProfile(id)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    viewState.setProgressVisible(true)
                }
                .doOnTerminate {
                    viewState.setProgressVisible(false)
                }
                .doOnSuccess {
                    // Copied so that the later count adjustments replace this cache without
                    // touching the object passed to the view.
                    profile = it.copy()
                }
                .subscribe(
                    {
                        viewState.profileLoaded(it)
                    }, {
                        AppLogger.error(it)
                    }
                )
        }
    }

    private fun subscribeToFavoritesUpdates() {
        addToDisposables {
            Observable
                .fromCallable {
                    // A fresh id per subscription marks the changes this presenter publishes
                    // itself.
                    selfFavoritesFilterId = UtilsFunctions.getRandomId()
                    selfFavoritesFilterId
                }
                .flatMap {
                    favoritesNotificator.subscribeToNotifications(it, setOf(UserFavoriteType.USER))
                }
                .filter {
                    // Drops every event until a profile is cached, and any event whose objectId
                    // belongs to another user.
                    profile != null && profile?.id == it.objectId
                }
                .subscribeIoObserveMain()
                .subscribe {
                    // Example: a favorite event on a cached count of 10 gives 11 and binds 11, and
                    // an unfavorite event gives 9.
                    val i = if (it.favorite) 1 else -1
                    profile = profile!!.copy(subscribersCount = profile!!.subscribersCount + i)
                    viewState.bindFollowers(profile!!.subscribersCount)
                }
        }
    }

    fun setProfileModel(model: ProfileExtendedModel) {
        // Lets a caller seed the cache so favorites events can adjust the count before or without
        // a fetch.
        profile = model.copy()
    }

    private fun publishFavoritesChanges(model: FavoritesModel, added: Boolean) {
        favoritesNotificator.publishChanges(model.user?.id ?: "", added, selfFavoritesFilterId, UserFavoriteType.USER)
    }

    fun changeSubscribeUserStatus(id: String, subscribe: Boolean) {
        if (subscribe) {
            subscribeUser(id)
        } else {
            unsubscribeUser(id)
        }
    }

    private fun unsubscribeUser(id: String) {
        addToDisposables {
            userInteractor.changeFavoriteStatus(id, false)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        publishFavoritesChanges(it, false)
                        viewState.onRemoveFromFavorites()
                    },
                    {
                        handleChangeFavoritesError(it)
                    }
                )
        }
    }

    private fun subscribeUser(id: String) {
        addToDisposables {
            userInteractor.changeFavoriteStatus(id, true)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        publishFavoritesChanges(it, true)
                        viewState.onAddToFavorites()
                    },
                    {
                        handleChangeFavoritesError(it)
                    }
                )
        }
    }

    private fun handleChangeFavoritesError(e: Throwable) {
        AppLogger.error(e)
        val isAuth = e is NotAuthException
        // Example: a NotAuthException gives onChangeFavoritesError(false) followed by showAuth,
        // and any other error gives onChangeFavoritesError(true) only.
        viewState.onChangeFavoritesError(!isAuth)
        if (isAuth) {
            viewState.showAuth()
        }
    }
}
