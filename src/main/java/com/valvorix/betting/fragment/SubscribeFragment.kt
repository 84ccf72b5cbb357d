/*
 * Base fragment for following teams, users, matches and tournaments, keeping the lists in
 * PreferenceUtils in step with server calls. subscribe and unsubscribe choose, per SubscribeEnum,
 * which calls go to the subscribe presenter and which to the favorites presenter. The
 * SubscribeView and ChangeFavoritesView callbacks then set the tapped view's activated state and
 * edit the local id lists. Favorites are kept as Gson JSON strings, which findModel parses back.
 * The isSubscribe queries read only those local lists.
 */
package com.valvorix.betting.fragment

import android.content.Context
import android.view.View

import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.AuthActivity
import com.valvorix.betting.data.body.FavoritesBody
import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.SubscribeView

import java.util.HashMap
import javax.inject.Inject

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Abstract; subclasses inherit the subscribe and unsubscribe entry points and the list queries.
 */
abstract class SubscribeFragment : BaseFragment(), ChangeFavoritesView, SubscribeView {

    @Inject
    lateinit var subscribePresenter: SubscribePresenterImpl

    @Inject
    lateinit var changeFavoritesPresenter: ChangeFavoritesPresenterImpl

    @Inject
    lateinit var utils: PreferenceUtils

    /**
     * Used both to store favorites and to rebuild the exact string for removal, so entries are
     * matched by their serialized text.
     */
    private val gson = Gson()

    /**
     * Keys of the option map that subscribe and unsubscribe accept.
     */
    val HOME_TEAM = "home_team"
    val AWAY_TEAM = "away_team"
    val FAV_TEAM = "fav_team"

    override fun onSubscribeAll() {

    }

    override fun onSubscribeAllConnectionError() {
        (activity as Context).toast(R.string.error_connection)
    }

    /**
     * Each model is stored as JSON, and each of its non-null ids goes to the matching list; a
     * model with both a userId and a teamId lands in both the user and the team lists.
     */
    override fun onAddAllFavoritesList(models: List<FavoritesModel>) {
        models.forEach {
            utils.favoritesList.add(gson.toJson(it))
            it.userId?.let { utils.subscribeUsersList.add(it) }
            it.teamId?.let { utils.subscribeTeamList.add(it) }
            it.tournamentId?.let { utils.subscribeTournamentsList.add(it) }
        }
    }

    override fun onAddAllFavoritesConnectionError() {
        (activity as Context).toast(R.string.error_connection)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(SubscribeModule(this))
                .injectTo(this)
    }

    /**
     * Inverts the view's activated state, as the connection-error callbacks below do, then shows
     * the unknown-error toast.
     */
    override fun onInnerError(view: View) {
        view.isActivated = !view.isActivated
        (activity as Context).toast(R.string.error_unknown)
    }

    override fun onInnerError() {
        (activity as Context).toast(R.string.error_unknown)
    }

    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {

        // Marks the rate object as checked and saves it as JSON; this happens only while both
        // isRate and isCheck are false, so later subscribes leave it untouched.
        App.instance.rate?.let { rate ->
            if (!rate.isRate && !rate.isCheck) {
                rate.isCheck = true
                utils.rate = gson.toJson(rate)
            }
        }

        // The state is set outright rather than inverted, so a repeated callback still leaves the
        // view activated.
        view.isActivated = true
        when (type) {
            SubscribeEnum.TEAM -> utils.subscribeTeamList.add(id)
            SubscribeEnum.USER -> utils.subscribeUsersList.add(id)
            SubscribeEnum.MATCH -> utils.subscribeMatchesList.add(id)
            SubscribeEnum.TOURNAMENTS -> utils.subscribeTournamentsList.add(id)
        }
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        view.isActivated = false
        when (type) {
            SubscribeEnum.TEAM -> utils.subscribeTeamList.remove(id)
            SubscribeEnum.USER -> utils.subscribeUsersList.remove(id)
            SubscribeEnum.MATCH -> utils.subscribeMatchesList.remove(id)
            SubscribeEnum.TOURNAMENTS -> utils.subscribeTournamentsList.remove(id)
        }
    }

    override fun onSubscribeConnectionError(view: View) {
        view.isActivated = !view.isActivated
        (activity as Context).toast(R.string.error_connection)
    }

    override fun onUnsubscribeConnectionError(view: View) {
        view.isActivated = !view.isActivated
        (activity as Context).toast(R.string.error_connection)
    }

    /**
     * Adding an exception shows the match as not followed, because isSubscribeMatch checks
     * exceptions before anything else.
     */
    override fun onAddException(view: View, id: String) {
        view.isActivated = false
        utils.subscribeExceptionsList.add(id)
    }

    override fun onRemoveException(view: View, id: String) {
        view.isActivated = true
        utils.subscribeExceptionsList.remove(id)
    }

    override fun onAddExceptionConnectionError(view: View) {
        view.isActivated = !view.isActivated
        (activity as Context).toast(R.string.error_connection)
    }

    override fun onRemoveExceptionConnectionError(view: View) {
        view.isActivated = !view.isActivated
        (activity as Context).toast(R.string.error_connection)
    }

    /**
     * Only the first model is used, and an empty list throws NoSuchElementException. Every
     * non-null id is passed with the same type, so a model holding both userId and teamId, with
     * type USER, puts both ids into the user list.
     */
    override fun onAddToFavoritesList(view: View, type: SubscribeEnum, models: List<FavoritesModel>) {
        models.first().let { model ->
            utils.favoritesList.add(gson.toJson(model))
            model.userId?.let { onSubscribe(view, it, type) }
            model.teamId?.let { onSubscribe(view, it, type) }
            model.tournamentId?.let { onSubscribe(view, it, type) }
        }
    }

    override fun onRemoveFromFavoritesList(view: View, type: SubscribeEnum, models: List<FavoritesModel>) {
        // The first destructured component is looked up through findModel, and the stored copy's
        // re-serialized JSON is what gets removed, so the removal only works when that text
        // matches the stored entry exactly.
        models.first().let { (id) ->
            id?.let {
                findModel(it)?.let { model ->
                    utils.favoritesList.remove(gson.toJson(model))
                    model.userId?.let { onUnsubscribe(view, it, type) }
                    model.teamId?.let { onUnsubscribe(view, it, type) }
                    model.tournamentId?.let { onUnsubscribe(view, it, type) }
                }
            }
        }
    }

    override fun onChangeFavoritesConnectionError(type: SubscribeEnum, id: String?) {
        (activity as Context).toast(R.string.error_connection)
    }

    fun isSubscribeTeam(teamId: String?) = utils.subscribeTeamList.contains(teamId)

    /**
     * Order sets priority. A match in the exceptions list is false even if its home team is
     * followed. A match in the matches list is true. Otherwise it is followed if either team is
     * followed.
     */
    fun isSubscribeMatch(matchId: String?, homeTeamTagId: String?, awayTeamTagId: String?) = when {
        utils.subscribeExceptionsList.contains(matchId) -> false
        utils.subscribeMatchesList.contains(matchId) -> true
        // A null tag id matches only when the team list itself holds null.
        utils.subscribeTeamList.contains(homeTeamTagId) || utils.subscribeTeamList.contains(awayTeamTagId) -> true
        else -> false
    }

    fun isSubscribeUser(userId: String?) = utils.subscribeUsersList.contains(userId)

    fun isSubscribeTournament(tournamentId: String?) = utils.subscribeTournamentsList.contains(tournamentId)

    /**
     * Logged in means App.instance.user is non-null; only subscribe checks it.
     */
    private fun isAuth() = App.instance.user != null
    /**
     * The substring test skips parsing entries that cannot match. An id that appears inside
     * another field's text is rejected by the exact comparison of the four id fields. The first
     * match wins, and null means no stored favorite.
     */
    fun findModel(id: String) : FavoritesModel? {
        utils.favoritesList.forEach {
            if (it.contains(id)) {
                val model = gson.fromJson(it, FavoritesModel::class.java)
                if (model.id == id || model.userId == id || model.teamId == id || model.tournamentId == id)
                    return model
            }
        }
        return null
    }

    /**
     * Inverts the view's state and opens AuthActivity; open, so subclasses may change it.
     */
    open fun onAuthError(view: View) {
        view.isActivated = !view.isActivated
        activity.startActivity<AuthActivity>()
    }

    /**
     * TEAM sends the server subscription only when option carries FAV_TEAM and uses that tag id,
     * yet it always adds the favorite under id. TOURNAMENTS only adds a favorite. MATCH never
     * touches favorites.
     */
    fun subscribe(view: View, id: String, type: SubscribeEnum, option: HashMap<String, String?>? = null) {
        if (!isAuth()) {
            onAuthError(view)
        } else {
            val body = SubscribeBody()
            body.token = utils.token

            when (type) {
                SubscribeEnum.TEAM -> {
                    option?.let {
                        it[FAV_TEAM]?.let { tagId ->
                            body.favTeams = arrayListOf(tagId)
                            subscribePresenter.subscribe(view, tagId, body, type)
                        }
                    }
                    changeFavoritesPresenter.addFavorites(id, view, type, FavoritesBody(teamId = id))
                }

                SubscribeEnum.USER -> {
                    body.users = arrayListOf(id)
                    subscribePresenter.subscribe(view, id, body, type)
                    changeFavoritesPresenter.addFavorites(id, view, type, FavoritesBody(userId = id))
                }

                SubscribeEnum.MATCH -> {
                    body.events = arrayListOf(id)
                    // A match of a subscribed team is toggled through the exceptions list
                    if (option != null && (isSubscribeTeam(option[HOME_TEAM]) || isSubscribeTeam(option[AWAY_TEAM])))
                        // Removing the exception makes the team subscription cover the match
                        // again.
                        subscribePresenter.removeException(view, id, body)
                    else subscribePresenter.subscribe(view, id, body, type)
                }

                SubscribeEnum.TOURNAMENTS -> {
                    changeFavoritesPresenter.addFavorites(id, view, type, FavoritesBody(tournamentId = id))
                }
            }
        }
    }

    /**
     * Unlike subscribe, there is no login check here.
     */
    fun unsubscribe(view: View, id: String, type: SubscribeEnum, option: HashMap<String, String?>? = null) {
        val body = SubscribeBody()
        body.token = utils.token

        when (type) {
            SubscribeEnum.TEAM -> {
                option?.let {
                    it[FAV_TEAM]?.let { tagId ->
                        body.favTeams = arrayListOf(tagId)
                        subscribePresenter.unsubscribe(view, tagId, body, type)
                    }
                }
                // The favorite is removed only if a stored model for id exists. The FAV_TEAM
                // unsubscription above is sent regardless.
                findModel(id)?.let {
                    // The server is given the stored record's own id as favoritesId, not the team
                    // id.
                    changeFavoritesPresenter.removeFavorites(it.teamId, view, type, FavoritesBody(favoritesId = it.id))
                }
            }

            // With no stored favorite for the user, neither the server unsubscription nor the
            // favorite removal is sent.
            SubscribeEnum.USER -> findModel(id)?.let {
                body.users = arrayListOf(id)
                subscribePresenter.unsubscribe(view, id, body, type)
                changeFavoritesPresenter.removeFavorites(it.userId, view, type, FavoritesBody(favoritesId = it.id))
            }

            SubscribeEnum.MATCH -> {
                body.events = arrayListOf(id)
                // A match of a subscribed team is toggled through the exceptions list
                if (option != null && (isSubscribeTeam(option[HOME_TEAM]) || isSubscribeTeam(option[AWAY_TEAM])))
                    // The match stays covered by the team subscription but is marked excluded.
                    subscribePresenter.addException(view, id, body)
                else subscribePresenter.unsubscribe(view, id, body, type)
            }

            // Tournaments exist only as favorites, so nothing goes to the subscribe presenter.
            SubscribeEnum.TOURNAMENTS -> findModel(id)?.let {
                changeFavoritesPresenter.removeFavorites(it.tournamentId, view, type, FavoritesBody(favoritesId = it.id))
            }
        }
    }
}
