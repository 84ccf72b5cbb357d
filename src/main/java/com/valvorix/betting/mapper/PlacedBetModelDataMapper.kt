/*
 * Builds PlacedBetModel from the answer to placing a bet: football bets carry the mapped match,
 * while bets from the other-sports mutation have none.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.MakeKindOfSportBetMutation
import com.valvorix.betting.fragment.BetInfoFragment
import com.valvorix.betting.model.PlacedBetModel

class PlacedBetModelDataMapper {

    private val matchMapper = MatchModelDataMapper()

    fun transform(fragment: BetInfoFragment?) = fragment?.let {
        PlacedBetModel(
            amount = it.amount.toInt(),
            match = matchMapper.transformNonNull(it.match.fragments.matchFragment),
            balance = it.user.balance.toFloat()
        );
    }

    /**
     * amount is used as given here, while the football path converts it with toInt.
     */
    fun transformNonFootball(data: MakeKindOfSportBetMutation.CreateNewSportBet) = PlacedBetModel(
        amount = data.amount,
        match = null,
        balance = data.user.balance.toFloat()
    )

}
