/*
 * Base activity for screens that let the user follow teams or matches. It routes each add or
 * remove request to a ChangeFavoritesPresenter and sets the tapped view's activated state from the
 * presenter's callbacks. An add request from a signed-out user goes to the auth flow instead.
 * Whether a match counts as followed is worked out from three lists on utils: followed matches,
 * followed teams, and match exceptions that override both.
 */
package com.valvorix.betting.activity

import android.view.View
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.presenter.ChangeFavoritesPresenter
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.toast
import com.valvorix.betting.view.ChangeFavoritesView
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class SubscribeActivity(layoutId: Int) : BaseScopedActivity(layoutId), ChangeFavoritesView {

    /**
     * Koin resolves the presenter lazily and passes this activity as its view, so the presenter's
     * success and error callbacks land in the overrides below.
     */
    private val changeFavoritesPresenter: ChangeFavoritesPresenter by inject { parametersOf(this) }

    override fun onDestroy() {
        changeFavoritesPresenter.dispose()
        super.onDestroy()
    }

    /**
     * With isAllowedToAuth true the sign-in check is skipped; with null or false the call falls
     * back to isAuth.
     */
    fun subscribe(
        id: String, type: UserFavoriteType, view: View? = null,
        isAllowedToAuth: Boolean? = null
    ) {
        // Without authorization the user is sent to the auth screen instead
        if (isAllowedToAuth == true || isAuth()) changeFavoritesPresenter.addFavorites(id, type, view)
        else onAuthError(view, type)
    }

    fun unsubscribe(id: String, type: UserFavoriteType, view: View? = null) {
        changeFavoritesPresenter.removeFavorites(id, type, view)
    }

    override fun onAddToFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        if (view != null) view.isActivated = true
    }

    override fun onRemoveFromFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        if (view != null) view.isActivated = false
    }

    /**
     * Inverts the view's activated state rather than setting it, then logs a START_AUTH event for
     * the favorite type. It posts a sticky AuthFromEvent, so a subscriber that registers later
     * still gets the origin screen, and only then opens AuthActivity.
     */
    open fun onAuthError(view: View?, type: UserFavoriteType) {
        if (view != null) view.isActivated = !view.isActivated
        analytics.event(
            Event.START_AUTH.applyWithParam(AnalyticsFunctions.getAuthAnalyticsInitiator(type).analyticsValue),
            screenAnalytics
        )
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(createIntent(AuthActivity::class.java))
    }

    /**
     * Inverts the activated state as onAuthError does; the toast appears only when showError is
     * true.
     */
    override fun onChangeFavoritesError(view: View?, type: UserFavoriteType, id: String, showError: Boolean) {
        if (view != null) view.isActivated = !view.isActivated
        if (showError) toast(R.string.error_inner)
    }

    fun isSubscribeOneOfTeams(firstTeamId: String?, secondTeamId: String?): Boolean {
        return (utils.newSubscribeTeamList.contains(firstTeamId)
                || utils.newSubscribeTeamList.contains(secondTeamId))
    }

    /**
     * Exceptions win over subscriptions: with team1Id followed but matchId in the exceptions list,
     * the result is false. A match that is not excepted counts as followed if it or either of its
     * teams is followed.
     */
    fun isSubscribeMatch(matchId: String?, team1Id: String?, team2Id: String?): Boolean {
        return (!utils.newSubscribeExceptionsList.contains(matchId)
                && (utils.newSubscribeMatchesList.contains(matchId) || utils.newSubscribeTeamList.contains(
            team1Id
        ) || utils.newSubscribeTeamList.contains(team2Id)))
    }

    /**
     * Adds matchId only once, then writes the list back through the utils property;
     * removeException mirrors this and does nothing for an id that is not present.
     */
    open fun addException(matchId: String) {
        if (!utils.newSubscribeExceptionsList.contains(matchId)) {
            val newSubscribeExceptionsList = utils.newSubscribeExceptionsList
            newSubscribeExceptionsList.add(matchId)
            utils.newSubscribeExceptionsList = newSubscribeExceptionsList
        }
    }

    open fun removeException(matchId: String) {
        if (utils.newSubscribeExceptionsList.contains(matchId)) {
            val newSubscribeExceptionsList = utils.newSubscribeExceptionsList
            newSubscribeExceptionsList.remove(matchId)
            utils.newSubscribeExceptionsList = newSubscribeExceptionsList
        }
    }

    /**
     * Signed in means user is non-null.
     */
    private fun isAuth() = App.instance.user != null
}
