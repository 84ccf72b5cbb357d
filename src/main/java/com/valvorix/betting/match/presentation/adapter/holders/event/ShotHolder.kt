/*
 * Binds a shot row with only the base layout and the player's name; no event image is set.
 */
package com.valvorix.betting.match.presentation.adapter.holders.event

import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.model.MatchEventModel

class ShotHolder(binding: ItemEventBinding,
                 homeTeamId: String, awayTeamId: String
) : BaseEventHolder(binding, homeTeamId, awayTeamId) {

    override fun bind(model: MatchEventModel) {
        super.bind(model)

        setPlayerName(model.player?.fullName)
    }
}
