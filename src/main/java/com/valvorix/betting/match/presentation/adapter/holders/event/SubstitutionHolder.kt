/*
 * Binds a substitution row with the substitution icon.
 */
package com.valvorix.betting.match.presentation.adapter.holders.event

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.model.MatchEventModel

class SubstitutionHolder(binding: ItemEventBinding,
                         homeTeamId: String,
                         awayTeamId: String) : BaseEventHolder(binding, homeTeamId, awayTeamId) {

    override fun bind(model: MatchEventModel) {
        super.bind(model)

        setImageEvent(R.drawable.ic_substitution)
        // model.player is passed as the outgoing name and the first entry of model.players as the
        // incoming name. An empty players list leaves the main name null.
        setPlayerAndSupportName(model.player?.fullName, model.players.firstOrNull()?.fullName)
    }
}
