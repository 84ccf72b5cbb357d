/*
 * Collects the parts of a match statistics screen. Every model defaults to null, the ads slot
 * defaults to an error model and the TV flag to false. The two leading models are vars, so they
 * can be replaced after construction.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel

class CommonMatchStatisticModel(
    var matchStatisticModel: MatchStatisticModel? = null,
    var matchTeamsStatisticModel: MatchTeamsStatisticModel? = null,
    val totalGoals: MatchStatisticTotalGoalsModel? = null,
    private var popularOdds: List<PopularOddsModel> = emptyList(),
    val adsModel: AdsModel = AdsErrorModel(),
    val hasTvLive: Boolean = false,
)
