/*
 * Shows a tournament table as two header rows, buttons then column stats, followed by one row per
 * team. The four click listeners go to the header-buttons delegate, and teamIds goes to the
 * team-row delegate. setData rebuilds everything, while updateData swaps only the team rows.
 * addProgress fills a placeholder skeleton that hideProgress or setData clears. Each method edits
 * the shared items list in place and then sends matching notify calls.
 */
package com.valvorix.betting.match.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.domain.model.TableTeamModel
import com.valvorix.betting.match.domain.model.item.tournamentTable.HeaderButtonsProgressItem
import com.valvorix.betting.match.domain.model.item.tournamentTable.HeaderStatsProgressItem
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableButtonItem
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableHeaderStatsItem
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableTeamProgressItem
import com.valvorix.betting.match.presentation.adapter.delegate.table.HeaderButtonsProgressDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.table.HeaderStatsProgressDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.table.TableHeaderButtonsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.table.TableHeaderStatsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.table.TableTeamProgressDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.table.TableTeamStatsDelegate

class TableAdapter(
    commonListener: () -> Unit,
    homeListener: () -> Unit,
    awayListener: () -> Unit,
    lastMatchesListener: () -> Unit,
    teamIds: List<String>,
) : ListDelegationAdapter<List<Any>>() {

    init {
        // Starts as an empty mutable list because every method below casts items to MutableList
        // and edits it in place.
        items = ArrayList()
        delegatesManager
            .addDelegate(
                TableHeaderButtonsDelegate(
                    commonListener,
                    homeListener,
                    awayListener,
                    lastMatchesListener,
                )
            )
            .addDelegate(TableTeamStatsDelegate(teamIds))
            .addDelegate(TableHeaderStatsDelegate())
            .addDelegate(HeaderButtonsProgressDelegate())
            .addDelegate(HeaderStatsProgressDelegate())
            .addDelegate(TableTeamProgressDelegate())
    }

    fun setData(data: List<TableTeamModel>) {
        removeItems()
        addHeader()
        (items as MutableList<Any>).addAll(data)
        // Counts from 0 because the list was just emptied, so itemCount equals two headers plus
        // data.size.
        notifyItemRangeInserted(0, itemCount)
    }

    fun updateData(data: List<TableTeamModel>) {
        // Keep the two header rows, replace only the team rows
        for (i in itemCount - 1 downTo 2) {
            (items as MutableList<Any>).removeAt(i)
            // Rows go from the last index down to 2 so each index is still valid when removed.
            // With 2 headers and 10 teams this removes indices 11 through 2, leaving the headers
            // at 0 and 1.
            notifyItemRemoved(i)
        }
        (items as MutableList<Any>).addAll(data)
        notifyItemRangeInserted(2, data.size)
    }

    private fun addHeader() {
        with(items as MutableList<Any>) {
            add(TableButtonItem())
            add(TableHeaderStatsItem())
        }
    }

    fun addProgress() {
        removeItems()
        with(items as MutableList<Any>) {
            add(HeaderButtonsProgressItem())
            add(HeaderStatsProgressItem())
            repeat(11) {
                add(TableTeamProgressItem())
            }
        }
        notifyItemRangeInserted(0, items!!.size)
    }

    fun hideProgress() {
        removeItems()
    }

    private fun removeItems() {
        // Reads the size before clearing so the removal notice covers every old row, for example
        // all 13 after addProgress: 2 header placeholders plus 11 row placeholders.
        val itemCount = items.orEmpty().size
        (items as MutableList<Any>).clear()
        notifyItemRangeRemoved(0, itemCount)
    }
}
