/*
 * Lists past matches between a home team and an away team, reading both team ids and a match id
 * from the launching intent. One mutable options map is created in onCreate and shared by the
 * swipe-to-refresh listener and the adapter's load-more callback. Paging adds a from value,
 * refresh removes it, and both ask the presenter for another batch. Results arrive in
 * onHistoryMatchList, which replaces the list after a refresh and appends it otherwise. Meanwhile
 * onLoading keeps a single loader row and the refresh gesture in step with the request state.
 */
package com.valvorix.betting.match.presentation.screen.history

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.databinding.ActivityHistoryMatchListBinding
import com.valvorix.betting.match.presentation.adapter.HistoryMatchListAdapter
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.ui.decoration.MatchHistoryItemDecoration
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getColorIdFromAttr
import com.valvorix.betting.utils.toast
import com.valvorix.betting.view.HistoryMatchListView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HistoryMatchListActivity : BaseScopedActivity(R.layout.activity_history_match_list), HistoryMatchListView {

    companion object
    
    private val viewBinding by viewBinding(ActivityHistoryMatchListBinding::bind, R.id.llRootLayout)
    private val presenter: HistoryMatchListPresenter by inject { parametersOf(this) }

    /**
     * A missing extra becomes an empty string, so the presenter is still called with a non-null
     * id.
     */
    private val homeTeamId by lazy { intent.getStringExtra("homeTeamId") ?: "" }
    private val awayTeamId by lazy { intent.getStringExtra("awayTeamId") ?: "" }
    private val matchId by lazy { intent.getStringExtra("matchId") ?: "" }
    
    private lateinit var hostoryMatchAdapter: HistoryMatchListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same map instance is handed to both listeners below, so any key they add or remove
        // stays in place for later requests.
        val options = hashMapOf(Pair("include", "team,tournament"), Pair("count", "20"))
        initToolbar()
        initRefresh(options, homeTeamId, awayTeamId)
        // initRecycler must run before onLoading, because onLoading reads the lateinit adapter.
        initRecycler(options, homeTeamId, awayTeamId)
        onLoading(true)
        presenter.getHistoryMatchList(homeTeamId, awayTeamId, options)
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun getScreenAnalytics() =
        Screen.MATCH.applyWithBiParams(matchId, "history")

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onInnerError() {
        toast(R.string.error_inner)
        onLoading(false)
        viewBinding.llRefresh.isRefreshing = false
    }

    override fun onConnectionError() {
        toast(R.string.connection_error_oops)
        onLoading(false)
        viewBinding.llRefresh.isRefreshing = false
    }

    override fun onHistoryMatchList(models: List<MatchModel>) {
        onLoading(false)
        with(viewBinding.llRefresh) {
            // isRefreshing is true only after a pull-to-refresh, so those results replace the
            // list. The first load and every load-more page are appended instead.
            if (isRefreshing) {
                hostoryMatchAdapter.setData(models)
                isRefreshing = false
            } else {
                hostoryMatchAdapter.addData(models)
            }
        }
    }

    private fun onLoading(isLoading: Boolean) {
        // Refresh is disabled while a request runs. The loader row is added or removed only when
        // the state actually changes, so repeated calls never stack loaders.
        viewBinding.llRefresh.isEnabled = !isLoading
        if (hostoryMatchAdapter.hasLoader && !isLoading) {
            hostoryMatchAdapter.removeLoader()
        } else if (!hostoryMatchAdapter.hasLoader && isLoading) {
            hostoryMatchAdapter.addLoader()
        }
    }

    private fun initToolbar() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun initRefresh(options: HashMap<String, String>, homeTeamId: String, awayTeamId: String) {
        with(viewBinding.llRefresh) {
            setProgressViewOffset(true, ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(54))
            setColorSchemeColors(this@HistoryMatchListActivity.getColorFromRes(
                this@HistoryMatchListActivity.getColorIdFromAttr(R.attr.clAccent1)))
            setOnRefreshListener {
                screenAnalytics.also {
                    analytics.event(Event.REFRESH.applyWithParam("ptr"), it)
                }
                onLoading(true)
                // Dropping from makes the refresh request go out without the paging start point
                // left behind by load-more.
                options.remove("from")
                presenter.getHistoryMatchList(homeTeamId, awayTeamId, options)
            }
        }
    }

    private fun initRecycler(options: HashMap<String, String>, homeTeamId: String, awayTeamId: String) {
        // The first callback opens the tapped match and logs the click. The second receives a from
        // value, stores it in the shared options and requests more matches.
        hostoryMatchAdapter = HistoryMatchListAdapter({ id ->
            startActivity(createIntent(this, MatchActivity::class.java, arrayOf("id" to id)))
            screenAnalytics.also {
                analytics.event(Event.INFO_STAT.applyWithThreeParams("h2h", "click_match", id), it)
            }
        }, {
            onLoading(true)
            options += "from" to it
            presenter.getHistoryMatchList(homeTeamId, awayTeamId, options)
        })
        with(viewBinding.rvData) {
            adapter = hostoryMatchAdapter
            addItemDecoration(MatchHistoryItemDecoration(ScreenUtils.dpToPx(8)))
        }
    }
}
