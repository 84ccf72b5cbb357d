/*
 * Places bets through two GraphQL mutations, one for football odds and one for other sports, and
 * returns a PlacedBetModel. Both methods build an input object from the same five arguments and
 * send the mutation via the Apollo client. They pass the response through
 * Rx2ApolloExtension.checkForErrors and map the created bet. A missing result fails the Single
 * with a ServerException.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.BetMutation
import com.valvorix.betting.MakeKindOfSportBetMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.PlacedBetModelDataMapper
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.type.BetInput
import com.valvorix.betting.type.NewSportBetInput
import io.reactivex.Single

/**
 * Реализация [BetRepository]
 */
class BetRepositoryImpl(
    private val service: ApolloClient
) : BetRepository {

    private val placedBetModelDataMapper = PlacedBetModelDataMapper()

    override fun placeBet(
        oddsId: String,
        amount: Int,
        coefficient: Float,
        comment: String?,
        referral: String?
    ): Single<PlacedBetModel> {
        val input = BetInput(
            oddsId,
            amount.toDouble(),
            coefficient.toString().toDouble(),
            Input.optional(comment),
            Input.optional(referral)
        )

        return Rx2ApolloExtension
            .from(service.mutate(BetMutation(input)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { respose ->

                val info = respose
                    .data
                    ?.betMutations
                    ?.create
                    ?.fragments
                    ?.betInfoFragment

                // Null here means the server returned no created bet, which becomes a
                // ServerException named after this class.
                info
                    ?.let {
                        Single.just(placedBetModelDataMapper.transform(it))
                    }
                    ?: Single.error(ServerException(javaClass.name))
            }
    }

    override fun placeNonFootballBet(
        oddsId: String,
        amount: Int,
        coefficient: Float,
        comment: String?,
        referral: String?
    ): Single<PlacedBetModel> {
        // Uses the same conversions as placeBet, but packs them into NewSportBetInput for the
        // non-football mutation.
        val input = NewSportBetInput(
            oddsId,
            amount.toDouble(),
            coefficient.toString().toDouble(),
            Input.optional(comment),
            Input.optional(referral)
        )

        return Rx2ApolloExtension
            .from(service.mutate(MakeKindOfSportBetMutation(input)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { respose ->

                val info = respose
                    .data
                    ?.betMutations
                    ?.createNewSportBet

                // This result is taken straight from createNewSportBet, without a fragments step,
                // and mapped with transformNonFootball.
                info
                    ?.let {
                        Single.just(placedBetModelDataMapper.transformNonFootball(it))
                    }
                    ?: Single.error(ServerException(javaClass.name))
            }
    }
}
