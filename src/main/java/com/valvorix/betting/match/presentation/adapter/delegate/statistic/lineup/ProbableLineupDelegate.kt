/*
 * Builds a list adapter delegate that draws one probable-lineup row, with a home player on one
 * side and an away player on the other. When the view holder is created, the delegate resolves the
 * label strings and hides both event containers. On every bind, each side is handled on its own: a
 * present player goes through bindPlayer, and a missing one goes to
 * LineupDelegatesBinding.hidePlayer. bindPlayer only routes each model field, with its target
 * views, to a matching LineupDelegatesBinding helper.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemProbableLineupBinding
import com.valvorix.betting.match.domain.model.lineup.probable.ProbableLineupModel
import com.valvorix.betting.match.domain.model.lineup.probable.ProbablePlayerLineupModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.visible

object ProbableLineupDelegate {

    /**
     * Returns a new delegate on each call. The type arguments make it claim only items of the
     * DisplayableItem list that are ProbableLineupModel instances.
     */
    fun probableLineUpDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ProbableLineupModel, DisplayableItem, ItemProbableLineupBinding>(
            viewBinding = { inflater, parent -> ItemProbableLineupBinding.inflate(inflater, parent, false) }
        ) {
            // These labels are read once per view holder, not on every bind. The same strings are
            // then passed to both sides on each rebind.
            val forward = getString(R.string.forward_shot)
            val goalkeeper = getString(R.string.goalkeeper_short)
            val defender = getString(R.string.defender_short)
            val manager = getString(R.string.manager_short)
            val midfielder = getString(R.string.midfielder_short)
            val injured = getString(R.string.injured)
            val suspended = getString(R.string.suspended)

            // The event containers are hidden here, once per holder. No code in this file shows
            // them again.
            binding.llAwayPlayerEvents.visible(false)
            binding.llHomePlayerEvents.visible(false)
            // Runs each time a holder is bound or rebound to the current item. Holders are
            // recycled, so each side must be either filled or hidden on every pass, or a reused
            // row would keep the previous row's player.
            bind {
                // A null homePlayer skips the let block and falls through the elvis operator to
                // hidePlayer. bindPlayer returns Unit, so a present player never reaches the hide
                // branch.
                item.homePlayer?.let {
                    bindPlayer(
                        model = it,
                        number = binding.txtHomePlayerNumber,
                        position = binding.txtHomePlayerPosition,
                        firstName = binding.txtHomePlayerFirstName,
                        lastName = binding.txtHomePlayerLastName,
                        notPlayedCause = binding.txtHomeNotPlayedCause,
                        nationalFlag = binding.ivHomeNationalFlag,
                        avatar = binding.ivHomeAvatar,
                        forward = forward,
                        goalkeeper = goalkeeper,
                        defender = defender,
                        manager = manager,
                        midfielder = midfielder,
                        injured = injured,
                        suspended = suspended
                    )
                } ?: LineupDelegatesBinding.hidePlayer(
                    binding.txtHomePlayerNumber,
                    binding.txtHomePlayerPosition,
                    binding.txtHomePlayerFirstName,
                    binding.txtHomePlayerLastName,
                    binding.txtHomeNotPlayedCause,
                    binding.ivHomeAvatar,
                    binding.ivHomeNationalFlag,
                    binding.llHomePlayerEvents
                )

                // The away side is decided separately from the home side. For example, with
                // homePlayer set and awayPlayer null, the home views are filled and the away views
                // are hidden.
                item.awayPlayer?.let {
                    bindPlayer(
                        model = it,
                        number = binding.txtAwayPlayerNumber,
                        position = binding.txtAwayPlayerPosition,
                        firstName = binding.txtAwayPlayerFirstName,
                        lastName = binding.txtAwayPlayerLastName,
                        notPlayedCause = binding.txtAwayNotPlayedCause,
                        nationalFlag = binding.ivAwayNationalFlag,
                        avatar = binding.ivAwayAvatar,
                        forward = forward,
                        goalkeeper = goalkeeper,
                        defender = defender,
                        manager = manager,
                        midfielder = midfielder,
                        injured = injured,
                        suspended = suspended
                    )
                } ?: LineupDelegatesBinding.hidePlayer(
                    binding.txtAwayPlayerNumber,
                    binding.txtAwayPlayerPosition,
                    binding.txtAwayPlayerFirstName,
                    binding.txtAwayPlayerLastName,
                    binding.txtAwayNotPlayedCause,
                    binding.ivAwayAvatar,
                    binding.ivAwayNationalFlag,
                    binding.llAwayPlayerEvents
                )
            }
        }
    }

    /**
     * Takes the views for one side and the pre-resolved label strings. Because the caller supplies
     * the strings, this method needs no Context. Internal visibility keeps it usable anywhere in
     * the module.
     */
    internal fun bindPlayer(
        model: ProbablePlayerLineupModel,
        number: TextView,
        position: TextView,
        firstName: TextView,
        lastName: TextView,
        notPlayedCause: TextView,
        nationalFlag: ImageView,
        avatar: ImageView,
        forward: String,
        goalkeeper: String,
        defender: String,
        manager: String,
        midfielder: String,
        injured: String,
        suspended: String,
    ) {
        LineupDelegatesBinding.bindPlayerNumber(number, model.number)
        // The five position labels are handed over together, so the helper can choose the text to
        // show from model.position.
        LineupDelegatesBinding.bindPlayerPosition(position, model.position, forward, goalkeeper, defender, manager, midfielder)
        LineupDelegatesBinding.bindPlayerName(firstName, lastName, model.name, model.surname, model.fullName)
        LineupDelegatesBinding.bindImages(avatar, nationalFlag, model.avatar, model.nationalFlag)
        // Passes the model's injured and suspended values together with their label strings to the
        // not-played-cause helper.
        LineupDelegatesBinding.bindNotPlayedCause(notPlayedCause, model.injured, model.suspended, injured, suspended)
    }
}
