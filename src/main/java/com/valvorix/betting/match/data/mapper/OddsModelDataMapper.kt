/*
 * Converts odds from several sources into either the older OddsModel or the newer NewOddsModel:
 * subscription updates, stored OddsEntity objects, search results, match statistics and
 * non-football match fragments. Most paths share one lazily created LineModelDataMapper for the
 * line. The non-football paths build the line model inline from the fragment's type and name. List
 * methods drop items whose conversion gives null, and they turn a null list into an empty one;
 * transformSearch is the exception and returns null. The class also maps the network BetState onto
 * the app BetState.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.OddsSubscription
import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.enums.BetState
import com.valvorix.betting.fragment.MatchSearchFragment
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.fragment.NewSportsOddsFragment
import com.valvorix.betting.fragment.OddsFragment
import com.valvorix.betting.fragment.StatMatchFragment
import com.valvorix.betting.match.domain.model.NewLineModel
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.OddsModel

class OddsModelDataMapper {

    /**
     * The line mapper is created on first access and reused by every later conversion in this
     * instance.
     */
    private val lineMapper = lazy { LineModelDataMapper() }

    fun transformSubscriptionOdds(data: List<OddsSubscription.Odd>, coeffWriteType: String): List<OddsModel> {
        // Subscription items whose oddsFragment is null are dropped. The match id and disabled
        // flag come from the subscription item, not from the fragment.
        return data.mapNotNull { transformToOldModel(it.fragments.oddsFragment, it.matchID, it.disabled, coeffWriteType) }
    }

    /**
     * The rate is converted to Float here, while the OddsEntity path passes its rate through
     * unchanged.
     */
    private fun transformToOldModel(entity: OddsFragment?, matchId: String, disabled: Boolean, coeffWriteType: String): OddsModel? {
        return entity?.run {
            OddsModel(
                id,
                matchId,
                lineMapper.value.transformToOldLine(entity.line.fragments.oddsLineFragment),
                type,
                rate.toFloat(),
                mtime,
                name,
                fullName,
                disabled,
                coeffWriteType
            )
        }
    }

    fun transform(list: List<OddsEntity>?, coeffWriteType: String): List<OddsModel> =
        list?.mapNotNull { transform(it, coeffWriteType) } ?: listOf()

    fun transform(entity: OddsEntity?, coeffWriteType: String): OddsModel? {
        return entity?.run {
            // An entity with no line, or whose line the line mapper turns into null, gives null,
            // so transform(list) leaves it out.
            line?.let { lineEntity ->
                lineMapper.value.transform(line)?.let { lineModel ->
                    OddsModel(
                        id,
                        matchId,
                        lineModel,
                        type,
                        rate,
                        time,
                        name,
                        fullName,
                        disabled,
                        coeffWriteType
                    )
                }
            }
        }
    }

    /**
     * Unlike the other list methods, a null list gives null here rather than an empty list, and
     * nothing is filtered.
     */
    fun transformSearch(list: List<MatchSearchFragment.OddsList>?): List<NewOddsModel>? =
        list?.map { transform(it.fragments.oddsFragment) }

    fun transform(entity: OddsFragment): NewOddsModel =
        NewOddsModel(
            id = entity.id,
            rate = entity.rate.toFloat(),
            type = entity.type,
            line = lineMapper.value.transform(entity.line.fragments.oddsLineFragment),
            disabled = entity.disabled,
            name = entity.name,
            fullName = entity.fullName,
            mtime = entity.mtime
        )

    /**
     * Any value other than these four, including values unknown when the app was built, maps to
     * UNKNOWN.
     */
    fun transform(entity: com.valvorix.betting.type.BetState): BetState = when (entity) {
        com.valvorix.betting.type.BetState.OPEN -> BetState.OPEN
        com.valvorix.betting.type.BetState.LOSE -> BetState.LOSE
        com.valvorix.betting.type.BetState.WIN -> BetState.WIN
        com.valvorix.betting.type.BetState.RETURN -> BetState.RETURN
        else -> BetState.UNKNOWN
    }

    /**
     * Each id is looked up by a linear scan of response.odds, so the cost grows with ids times
     * odds. Ids with no matching odd, or a null response, are skipped. For example, ids [a, b]
     * with only a in the response give one OddsModel.
     */
    fun fromIds(list: List<String>?, response: IncludeResponse?, coeffWriteType: String): List<OddsModel> {
        return list?.mapNotNull {
            val oddEntity = response?.odds?.firstOrNull { item ->
                item.id == it
            }
            transform(oddEntity, coeffWriteType)
        } ?: emptyList()
    }

    /**
     * Every non-null item maps to exactly one model, and coeffWriteType is applied to each of
     * them.
     */
    fun transformNewOdds(
        list: List<StatMatchFragment.OddsList>?,
        coeffWriteType: String
    ): List<NewOddsModel> = list?.map {
        transformNewOdd(it, coeffWriteType)
    } ?: emptyList()

    private fun transformNewOdd(
        odd: StatMatchFragment.OddsList,
        coeffWriteType: String
    ): NewOddsModel = NewOddsModel(
        id = odd.id,
        rate = odd.rate.toFloat(),
        type = odd.type,
        line = lineMapper.value.transform(odd.line),
        disabled = odd.disabled,
        name = odd.name,
        fullName = odd.fullName,
        mtime = odd.mtime,
        coeffWriteType = coeffWriteType
    )

    /**
     * A null fragment gives null. mtime is always 0, because no time is read from the fragment.
     */
    fun transformNullable(fragment: NewSportsOddsFragment?, coeffWriteType: String): NewOddsModel? {
        return fragment?.run {
            NewOddsModel(
                id = id,
                name = name,
                fullName = fullName,
                type = type,
                rate = rate.toFloat(),
                line = NewLineModel(
                    type = line.type,
                    name = line.name
                ),
                disabled = disabled,
                mtime = 0,
                coeffWriteType = coeffWriteType
            )
        }
    }

    /**
     * Null list items, and items without a newSportsOddsFragment, are skipped. mtime is always 0,
     * as in transformNullable.
     */
    fun transformNonFootballNewOdds(
        odds: List<NewSportsMatchFragment.Odd?>,
        coeffWriteType: String
    ): List<NewOddsModel> = odds.mapNotNull {
        it?.fragments?.newSportsOddsFragment?.run {
            NewOddsModel(
                id = id,
                name = name,
                fullName = fullName,
                type = type,
                rate = rate.toFloat(),
                line = NewLineModel(
                    type = line.type,
                    name = line.name
                ),
                disabled = disabled,
                mtime = 0,
                coeffWriteType = coeffWriteType)
        }
    }

    /**
     * This uses the same filtering as transformNonFootballNewOdds but builds the older OddsModel.
     * Match id and time are not passed, so they take the constructor's defaults.
     */
    fun transformNonFootballOdds(
        odds: List<NewSportsMatchFragment.Odd?>,
        coeffWriteType: String
    ): List<OddsModel> = odds.mapNotNull {
        it?.fragments?.newSportsOddsFragment?.run {
            OddsModel(
                id = id,
                line = LineModel(
                    type = line.type,
                    name = line.name
                ),
                type = type,
                rate = rate.toFloat(),
                disabled = disabled,
                name = name,
                fullName = fullName,
                coeffWriteType = coeffWriteType
            )
        }
    }
}
