/*
 * Fragment that shows a match's players and events list. It reads the match from its arguments,
 * passes presenter data to a RecyclerView adapter, and reports screen, expand and scroll
 * analytics. The presenter comes from Koin through moxyPresenter and pushes data back through
 * setData or showError. reloadData and changePadding come from the listener interfaces it
 * implements. The adapter is created lazily on first use in onViewCreated and detached in
 * onDestroyView.
 */
package com.valvorix.betting.match.presentation.screen.players_and_events

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentMatchPlayersAndEventsBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.match.presentation.adapter.MatchPlayersAndEventsAdapter
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class MatchPlayersAndEventsFragment : BaseMvpScopedFragment(R.layout.fragment_match_players_and_events),
    MatchPlayersAndEventsView, ReloadDataListener, OnMatchScrollListener {

    private val viewBinding by viewBinding(FragmentMatchPlayersAndEventsBinding::bind)
    /**
     * requireArguments throws if no arguments were ever set. If the bundle has no match entry, the
     * value is null, and every use below accepts that.
     */
    private val match: MatchModel? by lazy { requireArguments().getParcelable(MATCH_KEY) }
    /**
     * Built once per fragment instance and kept when the view is recreated. Its callbacks are
     * method references back into this fragment.
     */
    private val adapter: MatchPlayersAndEventsAdapter by lazy {
        MatchPlayersAndEventsAdapter(
            match,
            ::analyticsExpandableListener,
            ::playersScrollListener
        )
    }
    /**
     * The Koin lookup runs inside the moxyPresenter factory, so it happens only when Moxy needs to
     * create the presenter.
     */
    private val presenter: MatchPlayersAndEventsPresenter by moxyPresenter {
        inject<MatchPlayersAndEventsPresenter>().value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old RecyclerView is detached from it here. This
        // runs before super while the binding is still reachable.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    override fun setData(data: List<DisplayableItem>) {
        adapter.setData(data)
    }

    override fun showError() {
        toast(R.string.connection_error_oops)
    }

    private fun analyticsExpandableListener(sectionName: String, isExpanded: Boolean) {
        analytics.event(
            Event.INFO.applyWithBiParams(AnalyticsFunctions.getExpandAnalyticsValue(isExpanded), sectionName),
            screenAnalytics
        )
    }

    /**
     * Example: a live match with id "42" gives ("42", "online", "football"). A null match gives
     * ("", "lineup", "football").
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCH.applyWithTrioParams(
            match?.id.orEmpty(),
            if (match?.state == MatchStateEnum.MATCH_LIVE) "online" else "lineup",
            "football"
        )

    override fun changePadding(padding: Int) {
        // Only the top padding is set; left, right and bottom are reset to 0 on every call.
        viewBinding.rvData.setPadding(0, padding, 0, 0)
    }

    private fun playersScrollListener() {
        analytics.event(
            Event.SCROLL.applyWithParam(
                "players"
            ), screenAnalytics
        )
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = adapter
    }

    override fun reloadData() = presenter.reloadData()

    companion object {
        private const val MATCH_KEY = "match"

        // The match must be supplied this way, because the lazy match property reads it back from
        // these arguments under MATCH_KEY.
        fun newInstance(match: MatchModel): MatchPlayersAndEventsFragment {
            val fragment = MatchPlayersAndEventsFragment()
            val bundle = Bundle()
            bundle.putParcelable(MATCH_KEY, match)
            fragment.arguments = bundle
            return fragment
        }

    }
}
