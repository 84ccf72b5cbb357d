/*
 * Turns the results of several match-center queries into the app's tournament, match and team
 * models, along two separate paths. Football data arrives as tournament and match fragments that
 * carry sportsId values, while other sports arrive as edge and node lists. Each public entry point
 * unwraps its query's lists and passes every match down to transformFootballMatchStat or
 * transformNonFootballMatchStat, which build the team, result, bet-line and odds models. No state
 * is kept between calls. coeffWriteType only travels through to the odds mapper, and the favorite
 * team set only affects the isFavorite flag of football matches.
 */
package com.valvorix.betting.mc.mapper

import com.valvorix.betting.FavoritesScreenDataQuery
import com.valvorix.betting.KindOfSportMatchesQuery
import com.valvorix.betting.LiveMatchesWithFavoritesByDateQuery
import com.valvorix.betting.MatchesWithFavoritesByDateQuery
import com.valvorix.betting.TournamentMatchesByDateQuery
import com.valvorix.betting.UpcomingMatchesQuery
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.enums.StatResult
import com.valvorix.betting.enums.TeamFormResultEnum
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.fragment.NewSportsResultFragment
import com.valvorix.betting.fragment.NewSportsTeamFragment
import com.valvorix.betting.fragment.StatMatchFragment
import com.valvorix.betting.fragment.StatTeamMatchFragment
import com.valvorix.betting.fragment.StatTournamentFragment
import com.valvorix.betting.fragment.TournamentMatchFragment
import com.valvorix.betting.mapper.StatusModelDataMapper
import com.valvorix.betting.mapper.TeamModelDataMapper
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.match.domain.model.BetLineStatModel
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.TeamMatchStatModel
import com.valvorix.betting.match.domain.model.TeamStatAdvantageModel
import com.valvorix.betting.match.domain.model.TournamentMatchStatModel
import com.valvorix.betting.mc.model.FavoriteMatchListModel
import com.valvorix.betting.mc.model.MatchCenterTourMatchListModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.type.StatTypePeriodScore
import com.valvorix.betting.utils.multiLet

/**
 * Holds only its three injected mappers. oddsModelDataMapper is used on both paths,
 * statusModelDataMapper only for non-football match states, and teamModelDataMapper only for
 * non-football overtime and bullet wins.
 */
class MatchCenterModelDataMapper(
    private val oddsModelDataMapper: OddsModelDataMapper,
    private val teamModelDataMapper: TeamModelDataMapper,
    private val statusModelDataMapper: StatusModelDataMapper
) {

    // Football
    fun transformTournamentMatchListModel(
        entity: TournamentMatchesByDateQuery.Stat_matchesByDate,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): MatchCenterTourMatchListModel {
        // Maps the matches of one tournament into a flat list, with no tournament grouping or
        // favorites section; coeffWriteType and favoriteTeamsList pass straight through to every
        // match.
        return MatchCenterTourMatchListModel(
            transformTournamentMatchList(
                tournamentList = entity.matches,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        )
    }

    // Football
    fun transformFootballTournamentWithFavoritesModel(
        entity: MatchesWithFavoritesByDateQuery.Stat_matchesByDate,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): MatchCenterToursWithFavoritesModel =
        MatchCenterToursWithFavoritesModel(
            favoritesModel = FavoriteMatchListModel(
                nonFootball = false,
                matches = ArrayList(
                    transformFavoriteMatchStatList(
                        mFavoritesList = entity.favoriteMatches,
                        coeffWriteType = coeffWriteType,
                        favoriteTeamsList = favoriteTeamsList
                    )
                )
            ),
            tournaments = ArrayList(
                transformFootballTournamentsList(
                    tournamentList = entity.tournaments,
                    coeffWriteType = coeffWriteType,
                    favoriteTeamsList = favoriteTeamsList
                )
            )
        )

    // Non-football
    fun transformNonFootball(
        data: List<KindOfSportMatchesQuery.Edge?>,
        coeffWriteType: String
    ): MatchCenterToursWithFavoritesModel = transformNonFootballTournamentsList(data, coeffWriteType).let {
        // The non-football screen gets an empty favorites model, and its live total is the sum
        // over the kept tournaments, so two tournaments with 2 and 3 live matches give 5.
        // Tournaments dropped for having no matches add nothing to it.
        MatchCenterToursWithFavoritesModel(
            favoritesModel = FavoriteMatchListModel.emptyModel(),
            tournaments = it,
            liveMatchesCount = it.sumOf { model -> model.liveMatchesCount }
        )
    }

    // Football
    fun transformFootballTournamentWithFavoritesModel(
        date: LiveMatchesWithFavoritesByDateQuery.Stat_matchesByDate?,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): MatchCenterToursWithFavoritesModel? {
        // A null query result gives a null model rather than an empty one, so callers can tell "no
        // data" from "no matches". Unlike the non-live overload, this one copies liveMatchesCount
        // from the query instead of leaving the model's default.
        if (date == null) return null
        return MatchCenterToursWithFavoritesModel(
            favoritesModel = FavoriteMatchListModel(
                nonFootball = false,
                matches = ArrayList(
                    transformLiveFavoriteMatchStatList(
                        mFavoritesList = date.favoriteMatches,
                        coeffWriteType = coeffWriteType,
                        favoriteTeamsList = favoriteTeamsList
                    )
                )
            ),
            tournaments = ArrayList(
                transformLiveTournamentsList(
                    tournamentList = date.tournaments,
                    coeffWriteType = coeffWriteType,
                    favoriteTeamsList = favoriteTeamsList
                )
            ),
            liveMatchesCount = date.liveMatchesCount
        )
    }

    // Football
    fun transformUpcomingMatches(
        upcoming: UpcomingMatchesQuery.Stat_matchesUpcoming?,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): MatchCenterUpcomingMatchesModel? {
        // A missing result gives null. Otherwise the tournaments are built as upcoming, and
        // matchesCount is taken from the query as is, not counted from the mapped list.
        if (upcoming == null) return null
        return MatchCenterUpcomingMatchesModel(
            tournaments = transformUpcomingTournamentsList(
                tournamentList = upcoming.tournaments,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            ),
            matchesCount = upcoming.matchesCount
        )
    }

    /**
     * Each tournament is mapped in order with isUpcoming false. Nothing is filtered, so empty
     * tournaments stay in the list and are marked hidden further down.
     */
    private fun transformFootballTournamentsList(
        tournamentList: List<MatchesWithFavoritesByDateQuery.Tournament>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): List<TournamentMatchModel> =
        tournamentList.map {
            transformFootballTournamentMatchModel(
                tournament = it.fragments.tournamentMatchFragment,
                isUpcoming = false,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        }

    /**
     * mapNotNullTo drops null edges and also tournaments that
     * transformNonFootballTournamentMatchModel turns into null because no match could be mapped;
     * the result is a fresh mutable list.
     */
    private fun transformNonFootballTournamentsList(
        tournamentList: List<KindOfSportMatchesQuery.Edge?>,
        coeffWriteType: String
    ): MutableList<TournamentMatchModel> = tournamentList.mapNotNullTo(mutableListOf()) {
        transformNonFootballTournamentMatchModel(it?.node, coeffWriteType)
    }

    /**
     * Same mapping as the non-live football list with isUpcoming false; whether a match is live
     * comes only from that match's own status.
     */
    private fun transformLiveTournamentsList(
        tournamentList: List<LiveMatchesWithFavoritesByDateQuery.Tournament>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): List<TournamentMatchModel> =
        tournamentList.map {
            transformFootballTournamentMatchModel(
                tournament = it.fragments.tournamentMatchFragment,
                isUpcoming = false,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        }

    /**
     * Wraps the mapped list in an ArrayList because MatchCenterUpcomingMatchesModel takes that
     * type. This is the only caller that passes isUpcoming as true.
     */
    private fun transformUpcomingTournamentsList(
        tournamentList: List<UpcomingMatchesQuery.Tournament>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): ArrayList<TournamentMatchModel> =
        ArrayList(tournamentList.map {
            transformFootballTournamentMatchModel(
                tournament = it.fragments.tournamentMatchFragment,
                isUpcoming = true,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        })

    /**
     * isUpcoming defaults to false, so callers that omit it get the same result as passing false
     * explicitly.
     */
    private fun transformFootballTournamentMatchModel(
        tournament: TournamentMatchFragment,
        isUpcoming: Boolean = false,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): TournamentMatchModel {
        // The tournament stat is built first because its id and sportsId also fill parentId and
        // parentSportsId of the result.
        val tournamentModel = transformFootballTournamentStat(tournament.tournament.fragments.statTournamentFragment)
        // hide is true only when the query returned no matches for this tournament.
        // parentSportsId is built with toString on sportsId, so a null sportsId becomes the text "null".
        return TournamentMatchModel(
            matches = transformFootballMatchStatList(
                mList = tournament.matches,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            ),
            parentId = tournamentModel.id,
            parentSportsId = tournamentModel.sportsId.toString(),
            nonFootball = false,
            hide = tournament.matches.isEmpty(),
            tournamentStat = tournamentModel,
            liveMatchesCount = tournament.liveMatchesCount,
            matchesCount = tournament.matchesCount,
            isUpcoming = isUpcoming
        )
    }

    /**
     * A null node yields null. parentId and parentSportsId both take the node id, because these
     * tournaments have no separate sportsId.
     */
    private fun transformNonFootballTournamentMatchModel(
        tournament: KindOfSportMatchesQuery.Node?,
        coeffWriteType: String
    ): TournamentMatchModel? = tournament?.let {
        // The helper returns the mapped matches and their live count together, walking the list
        // once to map it and once to count.
        val (matchList, liveMatchesCount) = transformNonFootballMatchStatList(
            mList = tournament.matches?.edges,
            coeffWriteType = coeffWriteType
        )

        // A tournament with no matches, or whose matches all failed to map, returns null and is
        // removed by the caller's mapNotNullTo, so any model built here holds at least one match.
        // matchesCount is the size of the mapped list, not a count from the server.
        if (matchList.isEmpty()) null
        else TournamentMatchModel(
            matches = matchList,
            parentId = it.id,
            parentSportsId = it.id,
            nonFootball = true,
            hide = matchList.isEmpty(),
            tournamentStat = transformNonFootballTournamentStat(tournament.name, tournament.id),
            liveMatchesCount = liveMatchesCount,
            matchesCount = matchList.size,
            isUpcoming = false
        )
    }

    /**
     * Builds a minimal tournament stat from name and id only. It has no logo, is never a favorite
     * and has no sportsId.
     */
    private fun transformNonFootballTournamentStat(
        tournamentName: String,
        tournamentId: String
    ): TournamentMatchStatModel = TournamentMatchStatModel(
        id = tournamentId,
        name = tournamentName,
        logo = null,
        isFavorite = false,
        sportsId = null
    )

    /**
     * The logo is the country's main picture, so a tournament without a country or picture gets a
     * null logo. A missing inFavorites counts as false.
     */
    private fun transformFootballTournamentStat(mStat: StatTournamentFragment): TournamentMatchStatModel =
        TournamentMatchStatModel(
            id = mStat.id,
            name = mStat.name,
            logo = mStat.country?.picture?.main,
            isFavorite = mStat.inFavorites ?: false,
            sportsId = mStat.ubersetzer.sportsId
        )

    /**
     * Favorite matches go through the same per-match mapping as ordinary ones, so their isFavorite
     * flag is computed for each match rather than forced to true.
     */
    private fun transformFavoriteMatchStatList(
        mFavoritesList: List<MatchesWithFavoritesByDateQuery.FavoriteMatch>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): List<MatchStatModel> =
        mFavoritesList.map {
            transformFootballMatchStat(
                stat = it.fragments.statMatchFragment,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        }

    private fun transformLiveFavoriteMatchStatList(
        mFavoritesList: List<LiveMatchesWithFavoritesByDateQuery.FavoriteMatch>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): List<MatchStatModel> =
        mFavoritesList.map {
            transformFootballMatchStat(
                stat = it.fragments.statMatchFragment,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        }

    /**
     * Keeps every match, including those whose home or away fragment is missing; the team models
     * for those sides come out null.
     */
    private fun transformFootballMatchStatList(
        mList: List<TournamentMatchFragment.Match>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): ArrayList<MatchStatModel> =
        ArrayList(mList.map {
            transformFootballMatchStat(
                stat = it.fragments.statMatchFragment,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        })


    /**
     * Used for the favorites screen. mapNotNull skips entries whose statMatchFragment is null, so
     * the returned list can be shorter than the query's list.
     */
    fun transformFootballMatchStatList(
        list: FavoritesScreenDataQuery.Matches,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): ArrayList<MatchStatModel> =
        ArrayList(list.list.mapNotNull {
            it.fragments.statMatchFragment?.let {
                transformFootballMatchStat(
                    stat = it,
                    coeffWriteType = coeffWriteType,
                    favoriteTeamsList = favoriteTeamsList
                )
            }
        })


    // Returns the mapped matches together with the number of live ones among them
    private fun transformNonFootballMatchStatList(
        mList: List<KindOfSportMatchesQuery.Edge1?>?,
        coeffWriteType: String
    ): Pair<MutableList<MatchStatModel>, Int> {
        // A null edge list gives an empty list, and null edges, nodes or fragments are skipped.
        // Four edges with one null node therefore yield three matches.
        val matchList = mList?.mapNotNull {
            transformNonFootballMatchStat(it?.node?.fragments?.newSportsMatchFragment, coeffWriteType)
        }?.toMutableList() ?: mutableListOf()

        // Example: three mapped matches with states LIVE, LIVE and one other state give the pair
        // (those three matches, 2).
        return matchList to matchList.filter { matchStatModel -> matchStatModel.status == NewMatchStateEnum.LIVE }.size
    }

    private fun transformTournamentMatchList(
        tournamentList: List<TournamentMatchesByDateQuery.Match>,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): List<MatchStatModel> =
        tournamentList.map {
            transformFootballMatchStat(
                stat = it.fragments.statMatchFragment,
                coeffWriteType = coeffWriteType,
                favoriteTeamsList = favoriteTeamsList
            )
        }

    /**
     * isFavorite is true when the server flag is set, or when either team's sportsId turned into
     * text is in favoriteTeamsList. The elvis binds tighter than ||, so a null inFavorites just
     * counts as false. isOverTime is true if any period score has type OVERTIME, and false when
     * periodScore is null.
     */
    private fun transformFootballMatchStat(
        stat: StatMatchFragment,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>
    ): MatchStatModel = MatchStatModel(
        status = transformStatus(stat.status),
        matchStartTime = stat.scheduledAtStamp,
        currentMinute = stat.currentMinute,
        isFavorite = stat.inFavorites ?: false ||
            isFavoriteTeam(
                sportsId = stat.home?.fragments?.statTeamMatchFragment?.team?.ubersetzer?.sportsId.toString(),
                favoriteTeamsList = favoriteTeamsList
            ) || isFavoriteTeam(
            sportsId = stat.away?.fragments?.statTeamMatchFragment?.team?.ubersetzer?.sportsId.toString(),
            favoriteTeamsList = favoriteTeamsList
        ),
        sportsId = stat.ubersetzer.sportsId.toString(),
        homeTeam = transformFootballTeamStat(stat.home?.fragments?.statTeamMatchFragment),
        awayTeam = transformFootballTeamStat(stat.away?.fragments?.statTeamMatchFragment),
        betsCount = stat.betsCount,
        betLineStatModelsList = transformBetLineList(stat.betsStat?.lineResult),
        oddsList = oddsModelDataMapper.transformNewOdds(stat.oddsList, coeffWriteType),
        isOverTime = stat.periodScore?.any { it?.type == StatTypePeriodScore.OVERTIME } ?: false,
        hadPenalties = stat.hadPenalties,
        nonFootball = false
    )

    /**
     * A null fragment yields null so the caller can drop the match. The same result fragment is
     * passed for both teams, and isHome picks which side's score and outcome each team gets.
     */
    private fun transformNonFootballMatchStat(
        newStat: NewSportsMatchFragment?,
        coeffWriteType: String
    ): MatchStatModel? = newStat?.let { stat ->
        val result = stat.result?.fragments?.newSportsResultFragment
        // On this path matches never carry a favorite flag, bet line stats, or overtime or penalty
        // flags. sportsId holds the match id, and sportCode is set only on this path.
        MatchStatModel(
            status = statusModelDataMapper.transformNonFootballNewMatchState(stat.state),
            matchStartTime = stat.dateStart.toInt(),
            currentMinute = stat.currentMinute.toString(),
            isFavorite = false,
            sportsId = stat.id,
            homeTeam = transformNonFootballTeamStat(stat.homeTeam?.fragments?.newSportsTeamFragment, result, true),
            awayTeam = transformNonFootballTeamStat(stat.awayTeam?.fragments?.newSportsTeamFragment, result, false),
            betsCount = stat.betsCount,
            betLineStatModelsList = emptyList(),
            oddsList = oddsModelDataMapper.transformNonFootballNewOdds(stat.odds, coeffWriteType),
            isOverTime = false,
            hadPenalties = false,
            nonFootball = true,
            sportCode = stat.sport.code
        )
    }

    /**
     * The comparison ignores case in the incoming text: "live" becomes "LIVE" and finds
     * NewMatchStateEnum.LIVE. Any string with no matching constant falls back to CANCELED.
     */
    private fun transformStatus(stringStatus: String): NewMatchStateEnum =
        NewMatchStateEnum.values().firstOrNull {
            it.name == stringStatus.uppercase()
        } ?: NewMatchStateEnum.CANCELED

    /**
     * A missing team fragment gives a null team model, while a fragment without a team still gives
     * a model with an empty id and name. redCards adds red and yellow-red cards, with each treated
     * as 0 when absent, so 1 red and 1 yellow-red give 2.
     */
    private fun transformFootballTeamStat(
        mTeamStat: StatTeamMatchFragment?
    ): TeamMatchStatModel? = mTeamStat?.let {
        TeamMatchStatModel(
            id = mTeamStat.team?.id ?: "",
            name = mTeamStat.team?.name ?: "",
            logo = mTeamStat.team?.logo?.main,
            score = mTeamStat.score,
            result = transformFootball(statResultEnum = mTeamStat.result),
            lastFiveResults = transformLastFiveList(lfStat = mTeamStat.team?.lastFive),
            redCards = (mTeamStat.stat?.redCards ?: 0) + (mTeamStat.stat?.yellowRedCards ?: 0),
            sportsId = mTeamStat.team?.ubersetzer?.sportsId,
            shotsOnTarget = TeamStatAdvantageModel(statValue = mTeamStat.stat?.shotsOnTarget),
            shotsOffTarget = TeamStatAdvantageModel(statValue = mTeamStat.stat?.shotsOffTarget),
            cornerKicks = TeamStatAdvantageModel(statValue = mTeamStat.stat?.cornerKicks),
            ballPossession = TeamStatAdvantageModel(statValue = mTeamStat.stat?.ballPossession),
            overTwoAndAHalfProb = transformOverTwoAndAHalfProb(mTeamStat.team?.goalsStat?.scoredOver)
        )
    }

    /**
     * Always returns a model, even for a null team fragment. The team name fills both id and name,
     * and the score comes from the home or away side of the result, or is 0 when there is no
     * result.
     */
    private fun transformNonFootballTeamStat(
        mTeamStat: NewSportsTeamFragment?,
        result: NewSportsResultFragment?,
        isHome: Boolean
    ): TeamMatchStatModel = TeamMatchStatModel(
        id = mTeamStat?.name ?: "",
        name = mTeamStat?.name ?: "",
        logo = null,
        score = if (isHome) result?.homeScore ?: 0 else result?.awayScore ?: 0,
        result = transformNonFootball(result, isHome),
        lastFiveResults = emptyList(),
        redCards = 0,
        sportsId = null,
        overTimeWin = teamModelDataMapper.transformOverTimeWin(
            result?.winType, result?.winnerType, isHome
        ),
        bulletWin = teamModelDataMapper.transformBulletWin(
            result?.winType, result?.winnerType, isHome
        )
    )

    /**
     * DRAW, LOSE and WIN map to the domain enum constants of the same name; null and every other
     * server value become UNKNOWN.
     */
    private fun transformFootball(statResultEnum: com.valvorix.betting.type.StatResult?) =
        when (statResultEnum) {
            com.valvorix.betting.type.StatResult.DRAW -> StatResult.DRAW
            com.valvorix.betting.type.StatResult.LOSE -> StatResult.LOSE
            com.valvorix.betting.type.StatResult.WIN -> StatResult.WIN
            null -> null
            else -> StatResult.UNKNOWN
        } ?: StatResult.UNKNOWN

    /**
     * The outcome comes from comparing the two scores from this team's side. With home 3 and away
     * 1, the home team gets WIN and the away team LOSE. A 2 to 2 score gives DRAW for both, and a
     * null result gives UNKNOWN.
     */
    private fun transformNonFootball(
        result: NewSportsResultFragment?,
        isHome: Boolean
    ) =
        when {
            result == null -> null
            result.homeScore == result.awayScore -> StatResult.DRAW
            result.homeScore > result.awayScore && isHome -> StatResult.WIN
            result.homeScore > result.awayScore && !isHome -> StatResult.LOSE
            result.homeScore < result.awayScore && !isHome -> StatResult.WIN
            result.homeScore < result.awayScore && isHome -> StatResult.LOSE
            else -> null
        } ?: StatResult.UNKNOWN

    /**
     * Expresses goalsOver as a whole percentage of matches, cut off by toInt: 7 of 10 gives 70,
     * and 2 of 3 gives 66. When multiLet yields null, the elvis returns a TeamStatAdvantageModel
     * with its default values.
     */
    private fun transformOverTwoAndAHalfProb(overTwoAndAHalf: StatTeamMatchFragment.ScoredOver?): TeamStatAdvantageModel =
        multiLet(
            overTwoAndAHalf?.goalsOver,
            overTwoAndAHalf?.matches,
        ) { goals, matches ->
            TeamStatAdvantageModel(statValue = ((goals.toFloat() / matches) * 100).toInt())
        } ?: TeamStatAdvantageModel()

    /**
     * A null list gives an empty list. Otherwise there is one entry per input in the same order,
     * so the length follows the server's list.
     */
    private fun transformLastFiveList(lfStat: List<StatTeamMatchFragment.LastFive>?): List<TeamFormResultEnum> =
        lfStat?.map {
            transformLastFive(it)
        } ?: emptyList()

    /**
     * The outcome is uppercased and compared with the enum names. A null entry, a null outcome or
     * text with no matching name becomes DRAFT.
     */
    private fun transformLastFive(lf: StatTeamMatchFragment.LastFive?): TeamFormResultEnum =
        TeamFormResultEnum.values().firstOrNull {
            it.name == lf?.outcome?.uppercase()
        } ?: TeamFormResultEnum.DRAFT

    /**
     * Null line results give an empty list. Each line is copied field by field by the single-item
     * overload of the same name.
     */
    private fun transformBetLineList(betLines: List<StatMatchFragment.LineResult>?): List<BetLineStatModel> =
        betLines?.map {
            transformBetLineList(it)
        } ?: emptyList()

    private fun transformBetLineList(betLine: StatMatchFragment.LineResult): BetLineStatModel =
        BetLineStatModel(
            oddsType = betLine.oddsType,
            percent = betLine.percent
        )

    /**
     * An exact string lookup in the set, so the stored ids must use the same text form as the
     * sportsId strings built with toString.
     */
    private fun isFavoriteTeam(
        sportsId: String,
        favoriteTeamsList: Set<String>
    ): Boolean =
        favoriteTeamsList.contains(sportsId)
}
