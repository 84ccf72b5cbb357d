/*
 * Binds a goal row: it shows the ball icon and the scorer's name. It adds a localized subtype
 * label only for "owngoal" and "penalty", so other goals keep the subtype hidden by the base bind.
 */
package com.valvorix.betting.match.presentation.adapter.holders.event

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.model.MatchEventModel

class GoalHolder(binding: ItemEventBinding,
                 homeTeamId: String,
                 awayTeamId: String) : BaseEventHolder(binding, homeTeamId, awayTeamId) {

    override fun bind(model: MatchEventModel) {
        super.bind(model)

        setImageEvent(R.drawable.ic_ball)
        setPlayerName(model.player?.fullName)

        when (model.subtype) {
            "owngoal" -> setSubtype(itemView.resources.getString(R.string.event_subtype_autogoal))
            "penalty" -> setSubtype(itemView.resources.getString(R.string.event_subtype_penalty))
        }
    }
}
