/*
 * Binds one probable-lineup row that holds a home player and an away player, each drawn into its
 * own set of views through the shared LineupDelegatesBinding helpers. Position labels are read
 * once from string resources when the holder is built and passed into every bindPlayer call. A
 * side whose player is null hands the same views to hidePlayer instead.
 */
package com.valvorix.betting.match.presentation.adapter.holders.statistic.lineup

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemProbableLineupBinding
import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.LineupDelegatesBinding

class LineupHolder(
    private val binding: ItemProbableLineupBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the item view's context once per holder, so rebinding rows does no resource
     * lookups.
     */
    private val forward = itemView.context.getString(R.string.forward_shot)
    private val goalkeeper = itemView.context.getString(R.string.goalkeeper_short)
    private val defender = itemView.context.getString(R.string.defender_short)
    private val manager = itemView.context.getString(R.string.manager_short)
    private val midfielder = itemView.context.getString(R.string.midfielder_short)

    fun bind(model: LineupModel) {
        // Both branches pass the same eight home views, so a row without a home player treats
        // exactly the views a filled row would have set. This matters when a recycled holder
        // previously showed a player.
        model.homePlayer?.let {
            with(binding) {
                // The Boolean marks the side: true here for home, false in the away call with the
                // mirrored views.
                LineupDelegatesBinding.bindPlayer(
                    txtHomePlayerNumber, txtHomePlayerPosition, txtHomePlayerFirstName,
                    txtHomePlayerLastName, txtHomeNotPlayedCause, ivHomeAvatar,
                    ivHomeNationalFlag, llHomePlayerEvents, it, true, forward, goalkeeper,
                    defender, manager, midfielder
                )
            }
        } ?: with(binding) {
            LineupDelegatesBinding.hidePlayer(
                txtHomePlayerNumber, txtHomePlayerPosition, txtHomePlayerFirstName,
                txtHomePlayerLastName, txtHomeNotPlayedCause, ivHomeAvatar,
                ivHomeNationalFlag, llHomePlayerEvents
            )
        }

        // The away side is handled on its own, so a row may show one player and hide the other.
        model.awayPlayer?.let {
            with(binding) {
                LineupDelegatesBinding.bindPlayer(
                    txtAwayPlayerNumber, txtAwayPlayerPosition, txtAwayPlayerFirstName,
                    txtAwayPlayerLastName, txtAwayNotPlayedCause, ivAwayAvatar,
                    ivAwayNationalFlag, llAwayPlayerEvents, it, false, forward, goalkeeper,
                    defender, manager, midfielder
                )
            }
        } ?: with(binding) {
            LineupDelegatesBinding.hidePlayer(
                txtAwayPlayerNumber, txtAwayPlayerPosition, txtAwayPlayerFirstName,
                txtAwayPlayerLastName, txtAwayNotPlayedCause, ivAwayAvatar,
                ivAwayNationalFlag, llAwayPlayerEvents
            )
        }
    }

    companion object
}
