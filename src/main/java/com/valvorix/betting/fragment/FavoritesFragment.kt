/*
 * Shows the signed-in user's favourites as stacked widgets for teams, tournaments and matches
 * inside ltFavorites. loadData asks FavoritesListPresenterImpl for the favourites list, and asks
 * MatchListByIdsPresenterImpl for matches when subscribeMatchesList is not empty. The presenters
 * answer through onFavoritesList and onMatchListByIds, and each answer inflates a widget and
 * builds its adapter. Removing an entry calls the inherited unsubscribe, and error callbacks that
 * receive a row view restore that row through subscribePrevious. A sticky UpdateTagsFavoriteEvent,
 * delivered only between onStart and onStop, rebuilds the team and tournament lists from the utils
 * subscription lists.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.MatchActivity
import com.valvorix.betting.activity.SinglePageSearchActivity
import com.valvorix.betting.adapter.FavoritesAdapter
import com.valvorix.betting.adapter.FavoritesMatchListAdapter
import com.valvorix.betting.adapter.callback.AddCallback
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.adapter.callback.FavoriteCallback
import com.valvorix.betting.adapter.callback.RemoveCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ProfileAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.UpdateTagsFavoriteEvent
import com.valvorix.betting.holders.FavoritesHolder
import com.valvorix.betting.holders.FavoritesMatchHolder
import com.valvorix.betting.holders.widget.FavoritesWidgetHolder
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl
import com.valvorix.betting.presenter.impl.MatchListByIdsPresenterImpl
import com.valvorix.betting.ui.decoration.LinearDividerItemDecoration
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.view.FavoritesListView
import com.valvorix.betting.view.MatchListByIdsView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity

class FavoritesFragment : SubscribeFragment(), FavoritesListView, MatchListByIdsView {

    override fun getLayoutResource() = R.layout.fragment_favorites

    @Inject
    lateinit var presenter: FavoritesListPresenterImpl

    @Inject
    lateinit var matchesPresenter: MatchListByIdsPresenterImpl

    @Inject
    override lateinit var picasso: Picasso

    /**
     * Builds a subcomponent from FavoritesListModule bound to this fragment and injects the
     * presenters and picasso. Reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(FavoritesListModule(this)).injectTo(this)
    }

    /**
     * These adapters are assigned only when their widget is built. onUpdateTagsEvent reads the
     * team and tournament adapters, so reading them before onFavoritesList has run throws.
     */
    private lateinit var teamsAdapter: FavoritesAdapter
    private lateinit var tournamentsAdapter: FavoritesAdapter
    private lateinit var matchAdapter: FavoritesMatchListAdapter

    private var hasData = false

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads at view creation only when isLoadedFragment is set. Otherwise loading waits for a
        // later onLoadData call.
        if (isLoadedFragment) onLoadData()
    }

    override fun onInnerError() {
        activity.toast(R.string.old_error_inner)
    }

    /**
     * Puts the row back into its subscribed look before the toast, undoing the switch and grey
     * text applied in the match onRemove.
     */
    override fun onUnsubscribeConnectionError(view: View) {
        subscribePrevious(view)
        activity.toast(R.string.old_error_connection)
    }

    override fun onInnerError(view: View) {
        subscribePrevious(view)
        activity.toast(R.string.old_error_inner)
    }

    override fun onFavoritesList(models: List<FavoritesModel>) {
        (view.findViewById(R.id.ltStatus) as StatusLayout).hideConnectionError()
        // Splits one list by which field is non-null. A model with both a team and a tournament
        // lands in both widgets, and a model with neither is dropped. Each call appends new
        // widgets, so a second response adds a second pair.
        addTeamsFavorites(models.filter { it.team != null })
        addTournamentsFavorites(models.filter { it.tournament != null })
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(ScreenAnalyticsModel(ProfileAnalyticsModel("favorites")))
    }

    override fun onLoadData() {
        if (isNeedToLoad()) loadData()
    }

    override fun isReadyToLoad(): Boolean {
        // Adds a resumed check ahead of the base conditions, so a fragment that is not in the
        // foreground never starts a load.
        if (!isResumed) return false
        return super.isReadyToLoad()
    }

    fun loadData() {
        // Without a signed-in user id nothing is requested and no error is shown.
        App.instance.user?.userId?.let {
            val option = hashMapOf("include" to "team,tournament,user")
            presenter.getFavoritesList(it, option)

            // Comma-joined subscribed match ids, for example "12,34". An empty string means there
            // are no matches to fetch, so the match request is skipped.
            val matches = getIds()
            if (matches.isNotEmpty()) {
                val options = hashMapOf("include" to "team",
                        "id" to matches)
                matchesPresenter.getMatchListByIds(208, options)
            }
        }
    }

    override fun onMatchListByIdsConnectionError() {
        activity.toast(R.string.old_error_connection)
    }

    override fun onMatchListByIds(list: MutableList<MatchModel>) {
        // The cast assumes the presenter hands over an ArrayList. Any other MutableList
        // implementation throws ClassCastException here.
        addMatchesFavorites(list as ArrayList<MatchModel>)
    }

    private fun addMatchesFavorites(matches: ArrayList<MatchModel>) {
        val v = LayoutInflater.from(ctx).inflate(R.layout.item_favorites_matches_widget, null, false)
        // The expand callback is deliberately empty, so expanding or collapsing has no effect on
        // the fragment.
        val holder = FavoritesWidgetHolder(v, object : ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
            }
        })

        matchAdapter = FavoritesMatchListAdapter(activity, matches, object : FavoriteCallback() {
            override fun onRemove(favoriteHolder: FavoritesMatchHolder, position: Int) {
                val item = matchAdapter.getItem(position)
                // Items without an id are ignored entirely: no visual change and no request.
                if (item.id != null) {
                    // Flips the row's switcher and greys its text before the request. Unlike team
                    // and tournament entries, the row stays in the adapter. On an error callback,
                    // subscribePrevious reverses both changes on this same itemView.
                    favoriteHolder.vsSubscribe.showNext()
                    favoriteHolder.txtMatch.textColor = ContextCompat.getColor(context, R.color.old_text_inactive)
                    val option = hashMapOf<String, String?>(HOME_TEAM to item.homeTeam?.teamId, AWAY_TEAM to (item.awayTeam?.teamId ?: null))
                    unsubscribe(favoriteHolder.itemView, item.id!!, SubscribeEnum.MATCH, option)
                }
            }

            override fun onClick(adapterPosition: Int) {
                val match = matchAdapter.getItem(adapterPosition)
                // Passes the whole match and its tournamentId as extras to MatchActivity.
                startActivity(Intent(ctx, MatchActivity::class.java).putExtra("match", match).putExtra("tournament", match.tournamentId))
            }
        })

        holder.txtName.text = getString(R.string.old_favorites_matches)
        holder.rvFavorites.layoutManager = LinearLayoutManager(activity)
        holder.rvFavorites.itemAnimator = null
        // Adds a divider drawable between rows, passing 15 dp twice to the decoration.
        holder.rvFavorites.addItemDecoration(LinearDividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider), activity.dip(15), activity.dip(15)))
        holder.rvFavorites.adapter = matchAdapter
        (view.findViewById(R.id.ltFavorites) as LinearLayout).addView(v)
    }

    private fun addTournamentsFavorites(tournaments: List<FavoritesModel>) {
        val v = LayoutInflater.from(ctx).inflate(R.layout.item_favorites_widget, null, false)
        val holder = FavoritesWidgetHolder(v, object : ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
            }
        })

        tournamentsAdapter = FavoritesAdapter(picasso, object : AddCallback() {
            override fun onAdd() {
                // The add tile opens the search screen in tags mode. The team widget uses the same
                // target.
                startActivity<SinglePageSearchActivity>("type" to SinglePageSearchActivity.TYPE_TAGS)
            }
        }, object : RemoveCallback() {
            override fun onRemove(h: FavoritesHolder) {
                // The position is read from the holder at tap time, so it reflects earlier
                // removals.
                val item = tournamentsAdapter.getItem(h.adapterPosition)
                // Sends an unsubscribe only when both tournamentId and id are present.
                if (item?.tournamentId != null && item.id != null) unsubscribe(h.imgRemove, item.id!!, SubscribeEnum.TOURNAMENTS)
                // Removes the entry immediately, whether or not a request was sent and without
                // waiting for a response.
                tournamentsAdapter.remove(h.adapterPosition)
            }
        })

        tournamentsAdapter.addData(tournaments)
        holder.txtName.text = getString(R.string.old_favorites_tournaments)
        // Three-column grid. The team widget uses the same layout.
        holder.rvFavorites.layoutManager = GridLayoutManager(activity, 3)
        holder.rvFavorites.adapter = tournamentsAdapter
        (view.findViewById(R.id.ltFavorites) as LinearLayout).addView(v)
    }

    private fun addTeamsFavorites(teams: List<FavoritesModel>) {
        val v = LayoutInflater.from(ctx).inflate(R.layout.item_favorites_widget, null, false)
        val holder = FavoritesWidgetHolder(v, object : ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
            }
        })

        teamsAdapter = FavoritesAdapter(picasso, object : AddCallback() {
            override fun onAdd() {
                startActivity<SinglePageSearchActivity>("type" to SinglePageSearchActivity.TYPE_TAGS)
            }
        }, object : RemoveCallback() {
            override fun onRemove(h: FavoritesHolder) {
                val item = teamsAdapter.getItem(h.adapterPosition)
                if (item?.teamId != null && item.id != null) {
                    // Sends the team's tag id as a string under FAV_TEAM. The value is null when
                    // the team or its tag id is missing.
                    val option = hashMapOf<String, String?>(FAV_TEAM to item.team?.tagId?.toString())
                    unsubscribe(h.imgRemove, item.id!!, SubscribeEnum.TEAM, option)
                }
                // As with tournaments, the tile disappears at once even if no unsubscribe was
                // sent.
                teamsAdapter.remove(h.adapterPosition)
            }
        })

        teamsAdapter.addData(teams)
        holder.txtName.text = getString(R.string.old_favorites_teams)
        holder.rvFavorites.layoutManager = GridLayoutManager(activity, 3)
        holder.rvFavorites.adapter = teamsAdapter
        (view.findViewById(R.id.ltFavorites) as LinearLayout).addView(v)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("unused")
    fun onUpdateTagsEvent(event: UpdateTagsFavoriteEvent) {
        // Clears the sticky copy first, so the next register in onStart does not deliver the same
        // event again. Sticky delivery also means an event posted while the fragment was stopped
        // still arrives on registration.
        EventBus.getDefault().removeStickyEvent(event)
        // The event is dropped when nothing is loaded yet. Because the sticky copy is already
        // removed, it will not be replayed later.
        if (!isLoaded()) return
        // Both adapters are emptied before refilling, so the lists mirror the utils subscription
        // lists rather than merging with them.
        teamsAdapter.removeAll()
        tournamentsAdapter.removeAll()

        val teams = ArrayList<FavoritesModel>(utils.subscribeTeamList.size)
        // Each subscribed id is resolved through findModel, and ids that yield null are skipped.
        // The capacity is sized to the full subscription list.
        utils.subscribeTeamList.mapNotNullTo(teams) { findModel(it) }
        teamsAdapter.addData(teams)

        val tournaments = ArrayList<FavoritesModel>(utils.subscribeTournamentsList.size)
        utils.subscribeTournamentsList.mapNotNullTo(tournaments) { findModel(it) }
        tournamentsAdapter.addData(tournaments)
    }

    private fun getIds(): String {
        val sb = StringBuilder()
        utils.subscribeMatchesList.forEach {
            // Adds a comma only between entries. Ids [5, 9] give "5,9", and an empty list gives
            // "".
            if (sb.isNotEmpty()) sb.append(",")
            sb.append(it)
        }
        return sb.toString()
    }

    override fun onStart() {
        super.onStart()
        // Registration is confined to onStart and onStop, so events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun subscribePrevious(view: View) {
        // Expects the passed view to contain vsSubscribe and txtMatch, as the match row does.
        // showPrevious pairs with the showNext in the match onRemove.
        val viewSwitcher = view.findViewById(R.id.vsSubscribe) as ViewSwitcher
        viewSwitcher.showPrevious()
        val textView = view.findViewById(R.id.txtMatch) as TextView
        textView.textColor = ContextCompat.getColor(context, R.color.old_text_main)
    }

    override fun getHasData() = hasData

    fun getEmptyViewConnectionErrorType(): ConnectionError = ConnectionError.FULL_WITHOUT_MAN

    override fun onEmptyViewConnectionError() {
        (view.findViewById(R.id.ltStatus) as StatusLayout).showConnectionError(getEmptyViewConnectionErrorType(), View.OnClickListener {
            loadData()
        })
    }

    override fun onDataViewConnectionError() {
    }

}
