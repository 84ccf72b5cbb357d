/*
 * Describes one match row in a displayable list: its state, start time, teams, odds, bet count and
 * ad. It also has several mutable flags that can change after it is built.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchStatModel(
    val status: NewMatchStateEnum,
    val matchStartTime: Int,
    val currentMinute: String,
    var isFavorite: Boolean,
    val sportsId: String,
    val homeTeam: TeamMatchStatModel? = null,
    val awayTeam: TeamMatchStatModel? = null,
    val betsCount: Int,
    val betLineStatModelsList: List<BetLineStatModel> = emptyList(),
    val oddsList: List<NewOddsModel>,
    val isOverTime: Boolean,
    val hadPenalties: Boolean,
    val nonFootball: Boolean,
    val sportCode: String = "football",
    var parentSportsId: String? = null,
    var ad: AdsModel? = null,
    var hadBets: Boolean = false,
): DisplayableItem() {
    /**
     * The ID joins three values as strings. For example, "123" + null + true gives "123nulltrue".
     * Changing the favorite flag or the parent ID therefore gives a new item ID.
     */
    override fun getItemId(): String {
        return sportsId + parentSportsId + isFavorite
    }

}
