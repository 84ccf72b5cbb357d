/*
 * Shows a paged list of past matches between two teams, loaded by a presenter that calls back into
 * the view methods here. onCreate reads the ids from the launching intent, then points the
 * swipe-to-refresh layout and an endless scroll listener at one shared query map, and requests the
 * first page. Paging sets "from" to the adapter's last match timestamp, while a refresh removes
 * "from" and clears the scroll listener's cache. Results replace the list when they answer a
 * pull-to-refresh and are appended otherwise.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.HistoryMatchListAdapter
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.MatchAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListModule
import com.valvorix.betting.listeners.OnAnalyticsListener
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.presenter.impl.HistoryMatchListPresenterImpl
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.decoration.MatchHistoryItemDecoration
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.HistoryMatchListView

import java.util.HashMap

import org.jetbrains.anko.toast

class HistoryMatchListActivity : BaseActivity(), HistoryMatchListView {

    private lateinit var mAdapter: HistoryMatchListAdapter

    lateinit var picasso: Picasso

    private lateinit var matchId: String
    private lateinit var homeTeamId: String
    private lateinit var awayTeamId: String
    lateinit var presenter: HistoryMatchListPresenterImpl

    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    /**
     * Written only through onLoading; onLoadMore reads it so a second page request is not sent
     * while one is in flight.
     */
    var loading: Boolean = false
        private set

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(HistoryMatchListModule(this)).injectTo(this)
    }

    override fun getLayoutResource(): Int = R.layout.activity_history_match_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both listeners below capture and change this one map in place, so a "from" added by
        // paging stays in every later request until a refresh removes it; "team" and a count of 20
        // go with each request.
        val bundle = HashMap<String, String>()
        bundle.put("include", "team")
        bundle.put("count", "20")

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.title = getString(R.string.old_title_history_matches)
        toolbar.setNavigationIcon(R.drawable.old_ic_back_dark)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // screenAnalytics builds its model from matchId, so this must be assigned before
        // Analytics.screen reads it on the next line; reading it earlier fails on the
        // uninitialized lateinit.
        matchId = intent.getStringExtra("matchId")
        Analytics.screen(screenAnalytics)

        homeTeamId = intent.getStringExtra("homeTeamId")
        awayTeamId = intent.getStringExtra("awayTeamId")

        // The adapter must exist before the first onLoading call, which adds or removes its loader
        // row.
        mAdapter = HistoryMatchListAdapter(picasso)

        val llRefresh = findViewById(R.id.llRefresh) as SwipeRefreshLayout
        // The refresh spinner starts at the top and comes to rest 54 dp down.
        llRefresh.setProgressViewOffset(true, ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(54))

        llRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.old_accent))
        val mLayoutManager = LinearLayoutManager(this)
        scrollListener = object : EndlessRecyclerViewListenerImpl(mLayoutManager) {
            override fun onLoadMore() {
                if (!loading) {
                    onLoading(true)
                    // continue paging from the oldest match already shown
                    bundle.put("from", mAdapter.getLastMatchTimestamp())
                    presenter.getHistoryMatchList(homeTeamId, awayTeamId, bundle)
                }
            }
        }
        scrollListener.setLoadBorderSize(3)
        llRefresh.setOnRefreshListener(object : OnRefreshListener(this as OnAnalyticsListener) {
            override fun onRefresh() {
                // The listener was built with this activity as its OnAnalyticsListener, and its
                // own onRefresh runs before the reload.
                super.onRefresh()
                onLoading(true)
                // Clearing the cache restarts paging, and dropping "from" makes this request fetch
                // the newest page instead of continuing after the oldest one.
                scrollListener.clearCache()
                bundle.remove("from")
                presenter.getHistoryMatchList(homeTeamId, awayTeamId, bundle)
            }
        })
        val rvData = findViewById(R.id.rvData) as SupportRecyclerView
        rvData.layoutManager = mLayoutManager
        rvData.adapter = mAdapter
        rvData.addItemDecoration(MatchHistoryItemDecoration(ScreenUtils.dpToPx(8)))
        rvData.addOnScrollListener(scrollListener)
        // Marking loading first shows the loader row and disables pull-to-refresh until the first
        // page or an error arrives.
        onLoading(true)
        presenter.getHistoryMatchList(homeTeamId, awayTeamId, bundle)
    }

    /**
     * Loading is cleared and the spinner stopped, so the user can swipe to try again.
     */
    override fun onInnerError() {
        toast(getString(R.string.error_inner))
        onLoading(false)
        (findViewById(R.id.llRefresh) as SwipeRefreshLayout).isRefreshing = false
    }

    override fun onConnectionError() {
        toast(getString(R.string.connection_error_oops))
        onLoading(false)
        (findViewById(R.id.llRefresh) as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * A set refresh spinner means this answers a pull-to-refresh, so the list is replaced; the
     * first load and paging append instead.
     */
    override fun onHistoryMatchList(models: List<MatchModel>) {
        onLoading(false)
        val llRefresh = findViewById(R.id.llRefresh) as SwipeRefreshLayout
        if (llRefresh.isRefreshing) {
            mAdapter.setData(models)
            llRefresh.isRefreshing = false
        } else mAdapter.addData(models)
    }

    /**
     * Swipe-to-refresh is disabled while loading, so a refresh cannot overlap a page request.
     */
    fun onLoading(loading: Boolean) {
        this.loading = loading
        (findViewById(R.id.llRefresh) as SwipeRefreshLayout).isEnabled = !loading
        // The loader row is removed only when one is shown and loading is false; every other case
        // calls addLoader, including loading false with no loader shown.
        if (mAdapter.hasLoader && !loading) mAdapter.removeLoader()
        else mAdapter.addLoader()
    }


    /**
     * A new model is built on each read, from the current matchId.
     */
    override val screenAnalytics: ScreenAnalyticsModel get()
            = ScreenAnalyticsModel(MatchAnalyticsModel("history", matchId))
}
