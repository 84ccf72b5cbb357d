/*
 * Shows live matches grouped under their tournaments in a pull-to-refresh list, and keeps that
 * list in step with other screens through sticky EventBus events. The injected presenter is
 * started and stopped through onStartUpdate and onStopUpdate. It reports back through
 * onMatchListWithTournaments, onMatchListEmpty, onClosestMatchTime or the connection-error
 * callback, and each of these redraws the list, empty view or error banner. Every retry path
 * (pull, empty-view button, error banner) goes through onRestartUpdate, which stops emission
 * before starting it again. Subscription taps go through the inherited subscribe/unsubscribe, and
 * their results are posted as sticky ChangeSubscribeFromLiveEvent.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.squareup.picasso.Picasso
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.MatchActivity
import com.valvorix.betting.adapter.MatchListAdapter
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.SubscribeAnalyticsModel
import com.valvorix.betting.analytics.screen.MatchListAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.ChangeSubscribeFromAllEvent
import com.valvorix.betting.event.ChangeSubscribeFromLiveEvent
import com.valvorix.betting.event.UpdateLiveEvent
import com.valvorix.betting.event.auth.AuthLiveFragmentEvent
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.decoration.MatchListDecoration
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.view.LiveMatchListView
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TreeMap
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.toast

class LiveFragment : SubscribeFragment(), LiveMatchListView {

    /**
     * Builds the match-list subcomponent with this fragment as its module argument and injects
     * presenter and picasso; both lateinit fields must not be touched before this has run.
     */
    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(MatchListModule(this))
            .injectTo(this)
    }

    @Inject
    lateinit var presenter: MatchListWithTournamentPresenterImpl

    @Inject
    lateinit var picasso: Picasso

    private lateinit var adapter: MatchListAdapter

    /**
     * True from onStartUpdate until onStopUpdate; read from outside through isUpdate.
     */
    private var update = false
    /**
     * Query options shared by every live-list request; they are filled in onViewCreated, so a
     * request started before then would send an empty map.
     */
    private val option = HashMap<String, String>()

    private var currentDate: String? = null

    /**
     * Uses view!!, so reading it while the fragment has no view throws.
     */
    val additional: View?
        get() = view!!.findViewById(R.id.vAdditional)

    override fun getLayoutResource(): Int = R.layout.fragment_base_list

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These two entries stay in the map for the fragment's lifetime and go unchanged into each
        // request made by onStartUpdate.
        option["include"] = "team"
        option["is_live"] = "1"

        currentDate = DateFormat.format("yyyyMMdd", Calendar.getInstance()).toString()

        // Refresh starts disabled and is enabled only after the first successful list in
        // onMatchListWithTournaments; a connection error disables it again, and a pull restarts
        // updates through onRestartUpdate.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).setProgressViewOffset(true, ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(64))
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent))
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).setOnRefreshListener(object : OnRefreshListener(this) {
            override fun onRefresh() {
                super.onRefresh()
                onRestartUpdate()
            }
        })

        // Created here because every presenter callback and event handler below uses the lateinit
        // adapter.
        adapter = MatchListAdapter(picasso, this)
        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).setHasFixedSize(true)
        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).adapter = adapter
        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).addItemDecoration(MatchListDecoration(context, ScreenUtils.dpToPx(8)))

        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(base: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter.getItem(position)

                when (view?.id) {
                    R.id.imgSubscribe -> {
                        // Only match rows with an id react; tournament header rows are ignored.
                        if (item is MatchModel && item.id != null) {
                            // Stores the new state on the model and flips the icon to match, e.g.
                            // an inactive icon gives isSubscribe = true and becomes active.
                            item.isSubscribe = !view.isActivated
                            view.isActivated = !view.isActivated

                            val option = HashMap<String, String?>()
                            option[HOME_TEAM] = item.homeTeam?.teamId
                            option[AWAY_TEAM] = item.awayTeam?.teamId

                            // The request direction comes from the inherited isSubscribeMatch, not
                            // from the icon just flipped; both team ids travel in the option map.
                            if (isSubscribeMatch(item.id, item.homeTeam?.teamId, item.awayTeam?.teamId)) {
                                unsubscribe(view as ImageView, item.id, SubscribeEnum.MATCH, option)
                            } else {
                                subscribe(view as ImageView, item.id, SubscribeEnum.MATCH, option)
                            }

                            // After the flip, an active icon means the user just subscribed, so
                            // only subscriptions are logged, never unsubscriptions.
                            if (view.isActivated)
                                Analytics.event(
                                    EventAnalyticsModel(
                                        SubscribeAnalyticsModel(
                                            (item as MatchModel).id,
                                            "match"
                                        ), screenAnalytics
                                    )
                                )
                        }
                    }
                    R.id.ltContainer -> {
                        item?.let {
                            if (it is MatchModel) {
                                // A match row's parent is its tournament header; the cast requires
                                // every match to sit under a TournamentModel, whose name is passed
                                // to MatchActivity with the match parcel.
                                val match = adapter.getItem(adapter.getParentPosition(it)) as TournamentModel
                                startActivity(
                                    Intent(ctx, MatchActivity::class.java)
                                        .putExtra("match", it as Parcelable)
                                        .putExtra("tournament", match.name)
                                )
                            }
                        }
                    }
                }
            }
        })

        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).itemAnimator = null
        this.view!!.findViewById<SupportRecyclerView>(R.id.rvData).setEmpty(this.view!!.findViewById<LinearLayout>(R.id.ltEmpty))
        this.view!!.findViewById<FloatingActionButton>(R.id.fabEmptyRetry).setOnClickListener {
            onRestartUpdate()
        }
        this.view!!.findViewById<TextView>(R.id.txtEmpty).text = getString(R.string.match_live_empty)
        this.view!!.findViewById<TextView>(R.id.txtEmptyInfo).text = getString(R.string.common_member_see_matches, 888)

        // When the base class already counts the fragment as loaded, data loading starts at once.
        if (isLoadedFragment) {
            onLoadData()
        }
    }

    /**
     * Rebuilds the whole list on every result. Tournaments with no matches are dropped, and the
     * rest get their matches as sub-items in reversed order; e.g. three tournaments, one with an
     * empty list, give two headers.
     */
    override fun onMatchListWithTournaments(values: TreeMap<TournamentModel, List<MatchModel>>, oldOption: Map<String, String>) {
        val newItems = ArrayList<TournamentModel>()

        if (view!!.findViewById<SupportRecyclerView>(R.id.rvData).isShowEmpty) {
            view!!.findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
        }

        for ((key, value) in values) {
            if (value.isNotEmpty()) {
                key.setSubItems(value.reversed())
                newItems.add(key)
            }
        }

        // A full replace, not a diff, so a progress row added by showProgress is cleared as well.
        adapter.removeAll()
        adapter.addData(newItems)

        // Expanding from the last index to the first keeps earlier indices valid. Expanding a
        // header inserts its matches after it and shifts every later position, so with headers at
        // 0 and 1, expanding 0 first would push the second header to 1 plus its match count.
        adapter.data.indices.reversed().forEach {
            val item = adapter.data[it]

            if (item is TournamentModel && item.hasSubItem())
                adapter.expand(it, true)
        }

        // An empty result shows the empty view through onMatchListEmpty.
        if (newItems.isEmpty()) {
            onMatchListEmpty()
        }

        // A successful result enables pull-to-refresh and ends any running refresh spinner.
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled)
            view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = true

        if (view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing)
            view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false

        if (view!!.findViewById<SupportRecyclerView>(R.id.rvData).visibility != View.VISIBLE) {
            view!!.findViewById<SupportRecyclerView>(R.id.rvData).visibility = View.VISIBLE
        }

        // Clears an error banner left by an earlier failed request.
        view!!.findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()
    }

    /**
     * Stops updates, so no further requests go out until the user retries from the banner or by
     * pulling.
     */
    override fun onMatchListWithTournamentsConnectionError() {
        onStopUpdate()

        if (view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing)
            view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false

        if (view!!.findViewById<SupportRecyclerView>(R.id.rvData).isShowEmpty) {
            view!!.findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
        }

        view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false

        // When real rows (not just the progress row) are on screen, they stay visible under a
        // partial error banner; otherwise the list is hidden and a full error is shown. Both retry
        // buttons log a button event and restart updates.
        if (adapter.itemCount > 0 && !adapter.isShowProgress()) {
            view!!.findViewById<StatusLayout>(R.id.ltStatus)
                .showConnectionError(
                    type = ConnectionError.PART,
                    listener = View.OnClickListener {
                        Analytics.event(EventAnalyticsModel("button", screenAnalytics))
                        onRestartUpdate()
                    })
        } else {
            if (view!!.findViewById<SupportRecyclerView>(R.id.rvData).visibility == View.VISIBLE) {
                view!!.findViewById<SupportRecyclerView>(R.id.rvData).visibility = View.GONE
            }

            view!!.findViewById<StatusLayout>(R.id.ltStatus)
                .showConnectionError(
                    type = ConnectionError.FULL,
                    listener = View.OnClickListener {
                        Analytics.event(EventAnalyticsModel("button", screenAnalytics))
                        onRestartUpdate()
                    })
        }
    }

    override fun onMatchListEmpty() {
        view!!.findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()
        view!!.findViewById<SupportRecyclerView>(R.id.rvData).showEmpty()
    }

    /**
     * Shows the empty view and replaces its info text with the time until the next match,
     * formatted from result by TimeUtils.showTimeTo.
     */
    override fun onClosestMatchTime(result: Long) {
        view!!.findViewById<SupportRecyclerView>(R.id.rvData).showEmpty()
        view!!.findViewById<TextView>(R.id.txtEmptyInfo).text = getString(R.string.match_closest_empty, TimeUtils.showTimeTo(resources, result))
    }

    fun onStopUpdate() {
        update = false
        presenter.stopEmitting()
    }

    /**
     * Stops before starting so a retry never leaves the previous emission running alongside the
     * new one.
     */
    fun onRestartUpdate() {
        onStopUpdate()
        onStartUpdate()
    }

    fun onStartUpdate() {
        update = true
        // Every start path (first load, pull, retry buttons, UpdateLiveEvent) ends here with the
        // shared option map.
        presenter.getLiveMatchListByTimerImmediately(categoryId = 208, option = option)
    }

    fun isUpdate() = update

    /**
     * Starts updates only when the inherited isNeedToLoad allows it.
     */
    override fun onLoadData() {
        if (isNeedToLoad())
            onStartUpdate()
    }

    /**
     * A fragment that is not resumed never reports ready, whatever the base class would return.
     */
    override fun isReadyToLoad(): Boolean {
        return if (!isResumed) false
        else super.isReadyToLoad()
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: AuthLiveFragmentEvent) {
        // The sticky event is removed at once so it is handled once and not delivered again at the
        // next register in onStart.
        EventBus.getDefault().removeStickyEvent(event)

        // Marks the fragment unloaded and clears its rows without starting a new load.
        isLoaded = false
        adapter.removeAll()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateLiveEvent(event: UpdateLiveEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        // Same reset as logout, but a fragment visible to the user reloads straight away, showing
        // a progress row first.
        isLoaded = false
        adapter.removeAll()

        if (userVisibleHint) {
            showProgress()
            onLoadData()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChangeSubscribeFromAllEvent(event: ChangeSubscribeFromAllEvent) {
        // Applies a subscription change made on another list to the matching row here, then drops
        // the sticky event so it is applied once.
        adapter.changeSubscribe(event.matchId, event.subscribe)

        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)

        // Posted sticky so a screen that is not registered right now still receives it later;
        // match is null when the adapter has no row with this id.
        EventBus.getDefault().postSticky(
            ChangeSubscribeFromLiveEvent(
                match = adapter.getItemById(id) as? MatchModel,
                isSubscribe = true
            )
        )
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)

        EventBus.getDefault().postSticky(
            ChangeSubscribeFromLiveEvent(
                match = adapter.getItemById(id) as? MatchModel,
                isSubscribe = false
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // Registering here also delivers any sticky events posted while the fragment was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, so no handler runs while the fragment is stopping.
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    /**
     * isShort is ignored; a full progress row is always shown.
     */
    override fun showProgress(isShort: Boolean) {
        adapter.showProgress()
    }

    override fun hideProgress(isShort: Boolean) {
        // A full progress row is removed by clearing the whole adapter, a short one by removing
        // only that row; with neither shown nothing happens.
        when {
            adapter.isShowProgress() -> adapter.removeAll()
            adapter.isShowShortProgress() -> adapter.removeShortProgress()
        }
    }

    override fun onInnerError() {
        activity.toast(R.string.common_inner_error)
    }

    /**
     * Builds a new model on each read; the "live" label tags both the screen view and the button
     * and subscribe events sent from this fragment.
     */
    override val screenAnalytics: ScreenAnalyticsModel get() {
        return ScreenAnalyticsModel(MatchListAnalyticsModel("live"))
    }
}
