/*
 * Shows a tournament's standings in a RecyclerView. It asks the injected presenter to load the
 * table by tournament id and gets results back through the TournamentTableView callbacks. The
 * adapter starts with a progress row, which either the total table replaces or a connection-error
 * panel follows, whose retry restarts loading. The adapter's tab callbacks take a table from the
 * presenter's cached model, pass it through getTable and log an analytics event.
 */
package com.valvorix.betting.match.presentation.screen.tournament_table

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseScopedFragment
import com.valvorix.betting.databinding.TournamentTableFragmentBinding
import com.valvorix.betting.enums.TournamentTableTypeEnum
import com.valvorix.betting.enums.getAnalyticsValue
import com.valvorix.betting.match.domain.model.TableTeamModel
import com.valvorix.betting.match.domain.model.TournamentTableModel
import com.valvorix.betting.match.presentation.adapter.TableAdapter
import com.valvorix.betting.ui.decoration.TournamentTableItemDecoration

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TournamentTableFragment : BaseScopedFragment(R.layout.tournament_table_fragment), TournamentTableView {

    companion object {

        /**
         * Only the first two team ids are kept, as home then away; with an empty list only the
         * tournament id is stored.
         */
        fun newInstance(tournamentId: String, teamIds: List<String>): TournamentTableFragment {
            return TournamentTableFragment().apply {
                arguments = Bundle().apply {
                    putString("tournamentId", tournamentId)
                    if (teamIds.size > 0) putString("homeTeamId", teamIds[0])
                    if (teamIds.size > 1) putString("awayTeamId", teamIds[1])
                }
            }
        }
    }

    private val viewBinding by viewBinding(TournamentTableFragmentBinding::bind)

    /**
     * Null when the fragment was not built through newInstance or fewer team ids were given.
     */
    private val homeTeamId by lazy { arguments?.getString("homeTeamId") }
    private val awayTeamId by lazy { arguments?.getString("awayTeamId") }
    private val tournamentId by lazy { arguments?.getString("tournamentId") }

    /**
     * The presenter gets this fragment as its parameter.
     */
    internal val presenter: TournamentTablePresenter by inject {
        parametersOf(this)
    }

    /**
     * The four callbacks read the presenter's model at click time, so before any load they pass
     * null to setTable.
     */
    private val tableAdapter by lazy {
        TableAdapter(
            { setTable(TournamentTableTypeEnum.ALL, presenter.tournamentTableModel?.standings?.totalTable) },
            { setTable(TournamentTableTypeEnum.HOME, presenter.tournamentTableModel?.standings?.homeTable) },
            { setTable(TournamentTableTypeEnum.AWAY, presenter.tournamentTableModel?.standings?.awayTable) },
            { setTable(TournamentTableTypeEnum.RECORD, presenter.tournamentTableModel?.standings?.lastMatchesTable) },
            listOfNotNull(homeTeamId, awayTeamId)
        )
    }

    private val options = hashMapOf("include" to "team")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a tournament id no load starts and the progress row stays shown.
        tournamentId?.let { id ->
            presenter.onSetTournamentTable(id, options)
        }
        with(viewBinding.rvTable) {
            addItemDecoration(TournamentTableItemDecoration(1))
            itemAnimator = null
            adapter = tableAdapter
        }
        tableAdapter.addProgress()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onTournamentTable(model: TournamentTableModel) {
        // A model without standings or a total table leaves the progress row in place.
        model.standings?.totalTable?.let { listContent ->
            with(tableAdapter) {
                hideProgress()
                setData(listContent)
            }
        }
    }

    override fun onConnectionError() {
        // The callback can arrive after the view is gone, when viewBinding cannot be used.
        if (view == null) return
        tableAdapter.hideProgress()
        with(viewBinding.ltStatus) {
            showConnectionError(ConnectionError.FULL, { _ ->
                tournamentId?.let { tournamentId ->
                    hideConnectionError()
                    tableAdapter.addProgress()
                    presenter.onSetTournamentTable(tournamentId, options)
                }
            })
        }
    }

    override fun onInnerError() {}

    internal fun setTable(ttte: TournamentTableTypeEnum, list: List<TableTeamModel>?) {
        presenter.getTable(list)?.let { tableAdapter.updateData(it) }
        // The event is logged even when getTable returns null and the list is left unchanged.
        analytics.event(Event.INFO_STAT.applyWithThreeParams("places", "click", ttte.getAnalyticsValue()), screenAnalytics)
    }
}
