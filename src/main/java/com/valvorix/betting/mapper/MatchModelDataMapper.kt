/*
 * Builds match models from several sources. These are stored MatchEntity records combined with an
 * IncludeResponse, query result fragments for search, favorites and football matches, and
 * fragments for non-football sports. Every transform hands the nested parts to the odds, status,
 * team and tournament mappers, which are shared across calls. Entity-based overloads resolve odds
 * and tournament by id through the IncludeResponse. Fragment-based overloads read the nested
 * fragments directly. The non-football overloads fill fields their source lacks with fixed values.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.fragment.MatchFragment
import com.valvorix.betting.fragment.MatchSearchFragment
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.match.data.mapper.TournamentModelDataMapper
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.search.domain.model.SearchMatchModel

class MatchModelDataMapper {
    /**
     * Each nested mapper is created lazily on first access. A mapper that no call path needs is
     * therefore never constructed.
     */
    private val oddsMapper by lazy { OddsModelDataMapper() }
    private val statusMapper by lazy { StatusModelDataMapper() }
    private val teamMapper by lazy { MatchTeamModelDataMapper() }
    private val tournamentMapper by lazy { TournamentModelDataMapper() }

    fun transform(
        list: List<MatchEntity>?,
        response: IncludeResponse?,
        oddsCoeffType: String
    ): List<MatchModel> {
        // A null list gives an empty list. Every entity maps to one model, so the output has the
        // same length as a non-null input.
        return list?.map { element ->
            transform(element, response, oddsCoeffType)
        } ?: emptyList()
    }

    fun transform(entity: MatchEntity, response: IncludeResponse?, oddsCoeffType: String): MatchModel {
        return MatchModel(
            id = entity.id,
            state = entity.state,
            status = entity.status?.let { statusMapper.transform(it) },
            time = entity.time,
            minute = entity.minute,
            minuteExtra = entity.minuteExtra,
            betsCount = entity.betsCount,
            homeTeam = entity.homeTeam?.let { teamMapper.transform(it, response) },
            awayTeam = entity.awayTeam?.let { teamMapper.transform(it, response) },
            odds = entity.oddsIds?.let { oddsMapper.fromIds(it, response, oddsCoeffType) } ?: emptyList(),
            tournament = response?.tournament?.run {
                // find returns null when no included tournament has entity.tournamentId, and that
                // null is still handed to the tournament mapper. The tournament field skips
                // mapping only when response or its tournament list is null.
                tournamentMapper.transform(this.find { it.id == entity.tournamentId })
            },
            wnLiveTv = entity.winlineLiveTv,
            oddsCoeffType = oddsCoeffType
        )
    }

    /**
     * Entries whose search fragment is null are dropped by mapNotNull. The result can therefore be
     * shorter than list.
     */
    fun transformSearchList(list: List<SearchListQuery.List2>, coeffWriteType: String): List<SearchMatchModel> {
        return list.mapNotNull { element ->
            matchTransformSearch(element.fragments.matchSearchFragment, coeffWriteType)
        }
    }

    /**
     * A null minute or minuteExtra becomes 0. For example, a match with no extra time reported
     * gets minuteExtra 0. The tournament and team fragments are read without null checks.
     */
    private fun matchTransformSearch(entity: MatchSearchFragment?, coeffWriteType: String): SearchMatchModel? {
        return if (entity == null) null else SearchMatchModel(
            id = entity.id,
            tournament = tournamentMapper.transformNonNullSearch(entity.tournament.fragments.tournamentSearchFragment),
            state = statusMapper.transform(entity.state),
            startTime = entity.startTime,
            minute = entity.minute ?: 0,
            minuteExtra = entity.minuteExtra ?: 0,
            betsCount = entity.betsCount,
            homeTeam = teamMapper.transformSearch(entity.homeTeam.fragments.teamMatchSearchFragment),
            awayTeam = teamMapper.transformSearch(entity.awayTeam.fragments.teamMatchSearchFragment),
            odds = oddsMapper.transformSearch(entity.oddsList),
            viewerHasInFavorites = entity.viewerHasInFavorites,
            coeffWriteType = coeffWriteType
        )
    }

    /**
     * For non-football matches status is always null, minuteExtra 0, and wnLiveTv false.
     */
    fun transform(model: NewSportsMatchFragment, oddsCoeffType: String): MatchModel {
        // time comes from dateStart through toLong. The home and away teams receive the same
        // result fragment, and the boolean is true for the home side and false for the away side.
        return MatchModel(
            id = model.id,
            state = statusMapper.transformNonFootballMatchState(model.state),
            status = null,
            time = model.dateStart.toLong(),
            minute = model.currentMinute,
            minuteExtra = 0,
            betsCount = model.betsCount,
            homeTeam = teamMapper.transformTeamModel(
                model.homeTeam?.fragments?.newSportsTeamFragment,
                model.result?.fragments?.newSportsResultFragment,
                true
            ),
            awayTeam = teamMapper.transformTeamModel(
                model.awayTeam?.fragments?.newSportsTeamFragment,
                model.result?.fragments?.newSportsResultFragment,
                false
            ),
            odds = oddsMapper.transformNonFootballOdds(
                model.odds,
                coeffWriteType = oddsCoeffType
            ),
            tournament = tournamentMapper.transformNonFootball(model.tournament),
            wnLiveTv = false,
            oddsCoeffType = oddsCoeffType,
            nonFootballMatch = true
        )
    }

    /**
     * Maps a football match fragment to the compact NewMatchModel, without odds. A missing minute
     * or minuteExtra defaults to 0.
     */
    fun transformNonNull(entity: MatchFragment): NewMatchModel {
        return NewMatchModel(
            id = entity.id,
            tournament = tournamentMapper.transformNonNull(entity.tournament.fragments.tournamentFragment),
            state = statusMapper.transform(entity.state),
            startTime = entity.startTime,
            minute = entity.minute ?: 0,
            minuteExtra = entity.minuteExtra ?: 0,
            betsCount = entity.betsCount,
            homeTeam = teamMapper.transform(entity.homeTeam.fragments.teamMatchFragment),
            awayTeam = teamMapper.transform(entity.awayTeam.fragments.teamMatchFragment)
        )
    }

    /**
     * This overload differs from the one above in several ways. startTime comes from dateStart
     * through toInt, and minuteExtra is fixed at 0. State goes through transformNonFootball, while
     * the MatchModel overload uses transformNonFootballMatchState. The team flag is true for home
     * and false for away.
     */
    fun transformNonNull(entity: NewSportsMatchFragment): NewMatchModel {
        return NewMatchModel(
            id = entity.id,
            tournament = tournamentMapper.transformNonFootballNew(entity.tournament),
            state = statusMapper.transformNonFootball(entity.state),
            startTime = entity.dateStart.toInt(),
            minute = entity.currentMinute,
            minuteExtra = 0,
            betsCount = entity.betsCount,
            homeTeam = teamMapper.transformNewTeamModel(
                entity.homeTeam?.fragments?.newSportsTeamFragment,
                entity.result?.fragments?.newSportsResultFragment,
                true
            ),
            awayTeam = teamMapper.transformNewTeamModel(
                entity.awayTeam?.fragments?.newSportsTeamFragment,
                entity.result?.fragments?.newSportsResultFragment,
                false
            )
        )
    }

    /**
     * Uses the same field mapping as transformNonNull(MatchFragment), but a null fragment yields
     * null instead of a model. The arguments are positional, so their order must match the
     * NewMatchModel constructor.
     */
    fun transformNullable(fragment: MatchFragment?): NewMatchModel? {
        return fragment?.run {
            NewMatchModel(
                this.id,
                tournamentMapper.transformNonNull(this.tournament.fragments.tournamentFragment),
                statusMapper.transform(this.state),
                this.startTime,
                this.minute ?: 0,
                this.minuteExtra ?: 0,
                this.betsCount,
                teamMapper.transform(this.homeTeam.fragments.teamMatchFragment),
                teamMapper.transform(this.awayTeam.fragments.teamMatchFragment)
            )
        }
    }

    /**
     * Favorites entries whose match fragment is null are skipped. Only present matches appear in
     * the result, in their original order.
     */
    fun transformFavoritesList(list: FavoritesListQuery.Matches): List<NewMatchModel> {
        return list.list.mapNotNull { element ->
            transformNullable(element.fragments.matchFragment)
        }
    }
}
