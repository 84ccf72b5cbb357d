/*
 * Binds a foul row: after the base binding it picks a card icon from the subtype and shows the
 * player's full name.
 */
package com.valvorix.betting.match.presentation.adapter.holders.event

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.model.MatchEventModel

class FoulHolder(binding: ItemEventBinding,
                 homeTeamId: String,
                 awayTeamId: String) : BaseEventHolder(binding, homeTeamId, awayTeamId) {

    override fun bind(model: MatchEventModel) {
        super.bind(model)

        // Only these three exact lowercase strings set an image; any other subtype sets none.
        when (model.subtype) {
            "red card" ->
                setImageEvent(R.drawable.ic_red_card)
            "yellow card" ->
                setImageEvent(R.drawable.ic_yellow_card)
            "second yellow card" ->
                setImageEvent(R.drawable.ic_red_yellow_card)
        }

        setPlayerName(model.player?.fullName)
    }
}
