/*
 * Builds the two RecyclerView adapter delegates that render the popular-odds list: one for
 * PopularOddsModelNew rows and one for the PopularOddsHeaderItem header. Both use the
 * AdapterDelegates view-binding DSL and inflate their layouts without attaching them to the
 * parent. For an odd row, the click listener is registered once per view holder, and `bind`
 * refills the teams, bet texts and counts each time the row is rebound. The private bindTeams
 * helper handles the logos and the team title.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemPopularOddBinding
import com.valvorix.betting.databinding.ItemPopularOddsHeaderBinding
import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.forecasts.domain.model.item.PopularOddsHeaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.loadLogo

object PopularOddsDelegates {

    fun popularOddDelegate(
        openOddForecastsListener: (oddId: String) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<PopularOddsModelNew, DisplayableItem, ItemPopularOddBinding>(
        viewBinding = { layoutInflater, parent -> ItemPopularOddBinding.inflate(layoutInflater, parent, false) },
        block = {
            binding.cvPopularOdd.setOnClickListener {
                // `item` is read at click time, so a recycled holder opens the odd it is currently
                // showing.
                openOddForecastsListener(item.oddId)
            }

            bind {
                binding.run {
                    bindTeams(
                        teamsText = txtTeams,
                        homeImage = imgHomeTeam,
                        awayImage = imgAwayTeam,
                        awayLogo = item.awayLogo,
                        homeLogo = item.homeLogo,
                        awayName = item.awayName,
                        homeName = item.homeName,
                    )
                    txtBetFullName.text = item.fullName
                    txtBetValue.text = getRateTitle(
                        rate = item.rate,
                        rateType = item.rateType,
                    )

                    // `percentOfAll` is formatted before insertion, for example 42 becomes "42%".
                    txtPercentBettors.text = getString(
                        R.string.percent_bettors_who_repeats,
                        "%d%%".format(item.percentOfAll),
                    )

                    // `repeats` is passed twice: first to choose the plural form, then to fill the
                    // number placeholder.
                    txtBetsCount.text = context.resources.getQuantityString(
                        R.plurals.forecasts_count,
                        item.repeats,
                        item.repeats,
                    )
                }
            }
        },
    )

    /**
     * The title depends only on `todayHeader`, not on the item, so it is set once when the holder
     * is created rather than in `bind`.
     */
    fun popularOddHeaderDelegate(
        todayHeader: Boolean,
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<PopularOddsHeaderItem, DisplayableItem, ItemPopularOddsHeaderBinding>(
        viewBinding = { layoutInflater, parent -> ItemPopularOddsHeaderBinding.inflate(layoutInflater, parent, false) },
        block = {
            binding.txtTitle.setText(
                if (todayHeader) {
                    R.string.all_popular_odds
                } else {
                    R.string.match_popular_odds
                },
            )
        },
    )

    private fun bindTeams(
        teamsText: TextView,
        homeImage: ImageView,
        awayImage: ImageView,
        awayLogo: String?,
        homeLogo: String?,
        awayName: String,
        homeName: String,
    ) {
        // Both teams get the same placeholder drawable.
        homeImage.loadLogo(homeLogo, R.drawable.ic_team_match_chat_place_holder)
        awayImage.loadLogo(awayLogo, R.drawable.ic_team_match_chat_place_holder)
        // The home name fills the first argument and the away name the second.
        teamsText.text = teamsText.resources.getString(R.string.two_matches, homeName, awayName)
    }
}
