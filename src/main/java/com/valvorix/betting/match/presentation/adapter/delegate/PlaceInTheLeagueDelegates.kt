/*
 * Builds two adapter delegates for a league standings list. One binds each team row through view
 * binding. The other inflates a fixed header row and has no binding logic. Both use
 * DisplayableItem as the list's base type, so the adapter picks a delegate by the item's concrete
 * class.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.PlaceInTheLegagueItemBinding
import com.valvorix.betting.match.data.model.PlaceInLeagueHeaderItem
import com.valvorix.betting.match.data.model.PlaceInTheLeagueModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible

object PlaceInTheLeagueDelegates {
    /**
     * The inflate lambda passes false for attaching to the root, because RecyclerView attaches
     * item views itself.
     */
    fun placeInTheLeagueDelegate() = adapterDelegateViewBinding<PlaceInTheLeagueModel, DisplayableItem, PlaceInTheLegagueItemBinding>(
        { layoutInflater, root -> PlaceInTheLegagueItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.apply {
                imgLogo.loadCircleLogo(item.logo, R.drawable.ic_team_placeholder)
                txtPlace.text = item.place.toString()
                txtName.text = item.name
                txtPlayed.text = item.matches.toString()
                txtWin.text = item.win.toString()
                txtLoose.text = item.lose.toString()
                txtDraw.text = item.draw.toString()
                txtPoints.text = item.points.toString()
                // The divider's visibility is driven by the row's homeTeam flag through the
                // visible helper.
                vDivider.visible(item.homeTeam)
            }
        }
    }

    /**
     * The empty block means the header layout is shown as-is, with nothing bound from the item.
     */
    fun placeInTheLeagueHeaderDelegate() = adapterDelegate<PlaceInLeagueHeaderItem, DisplayableItem>(
        R.layout.place_in_the_league_header_item
    ) {}
}
