/*
 * Turns lineup query results into LineupsData for a match. For the current match, both teams'
 * lineups come from the stat match block, and the probable lineup is mapped only when that main
 * lineup is empty; each team's id and the sports id of its first last-five match are also read.
 * For last-match lineups, each team's block is taken from whichever side carries its id.
 * Per-player stats and jersey numbers become PlayerLineupModel entries, with player details
 * delegated to the held PlayerTeamModelDataMapper.
 */
package com.valvorix.betting.match.data.mapper

import android.text.TextUtils
import com.valvorix.betting.LastMatchesLinupsQuery
import com.valvorix.betting.MatchLinupsQuery
import com.valvorix.betting.fragment.LineupStatTeamMatch
import com.valvorix.betting.fragment.PlayerFragment
import com.valvorix.betting.fragment.TeamLineUpFragment
import com.valvorix.betting.fragment.TeamStatShortFragment
import com.valvorix.betting.match.domain.model.LineupsData
import com.valvorix.betting.match.domain.model.enum_.PlayerPosition
import com.valvorix.betting.match.domain.model.lineup.main.MatchLineupWidgetModel
import com.valvorix.betting.match.domain.model.lineup.main.PlayerLineupModel
import com.valvorix.betting.match.domain.model.lineup.probable.MatchProbableLineupWidgetModel
import com.valvorix.betting.match.domain.model.lineup.probable.ProbablePlayerLineupModel
import com.valvorix.betting.type.Position

class MatchLineupMapper {

    private val playerTeamModelMapper = PlayerTeamModelDataMapper()

    fun transform(data: MatchLinupsQuery.Data?): LineupsData {
        val homeLineupWidget = data?.stat_match?.home
        val awayLineupWidget = data?.stat_match?.away
        val mainLineup = transform(homeLineupWidget, awayLineupWidget)
        // Probable players are mapped only when the main lineup model reports itself empty;
        // otherwise an empty probable model is passed on.
        val probableLineup =
            if (mainLineup.isEmpty) transform(data?.probableMatchLineUp) else MatchProbableLineupWidgetModel()
        // The same teamStatShortFragment supplies both the team id and the last-five list, so a
        // missing fragment gives an empty id and an empty match id.
        val homeLastFive =
            data?.stat_match?.home?.fragments?.lineupStatTeamMatch?.team?.fragments?.teamStatShortFragment
        val awayLastFive =
            data?.stat_match?.away?.fragments?.lineupStatTeamMatch?.team?.fragments?.teamStatShortFragment
        return LineupsData(
            homeTeamId = homeLastFive?.id ?: "",
            homeTeamMatchId = transform(homeLastFive?.lastFive),
            awayTeamId = awayLastFive?.id ?: "",
            awayTeamMatchId = transform(awayLastFive?.lastFive),
            probableLineupWidgetModel = probableLineup,
            lineupWidgetModel = mainLineup
        )
    }

    /**
     * The match id parameters come away first, then home, which is the reverse of the team id
     * order, so callers must pass them by name or in this exact order.
     */
    fun transform(
        data: LastMatchesLinupsQuery.Data?,
        homeTeamId: String,
        awayTeamId: String,
        awayMatchId: String,
        homeMatchId: String
    ): LineupsData {
        // The team may have played its last match on either side, so fall back to the other side when the id differs
        val homeLineupWidget = data?.homeTeamStat?.home?.fragments?.lineupStatTeamMatch?.takeIf {
            it.team?.fragments?.teamStatShortFragment?.id == homeTeamId
        } ?: data?.homeTeamStat?.away?.fragments?.lineupStatTeamMatch

        // A null home entry also fails the id comparison, because null never equals the non-null
        // awayTeamId, so it falls back to the away entry just as the home branch does.
        val awayLineupWidget = data?.awayTeamStat?.home?.fragments?.lineupStatTeamMatch.takeIf {
            it?.team?.fragments?.teamStatShortFragment?.id == awayTeamId
        } ?: data?.awayTeamStat?.away?.fragments?.lineupStatTeamMatch

        val lineup = transform(homeLineupWidget, awayLineupWidget)

        // The probable lineup is left to the LineupsData default here, because last-match data
        // carries none.
        return LineupsData(
            homeTeamId = homeTeamId,
            homeTeamMatchId = homeMatchId,
            awayTeamId = awayTeamId,
            awayTeamMatchId = awayMatchId,
            lineupWidgetModel = lineup
        )
    }

    /**
     * Only the first last-five entry is read. For example, a first match whose sportsId is 42
     * gives "42". A null list, an empty list or any null link gives "".
     */
    private fun transform(lastFive: List<TeamStatShortFragment.LastFive?>?): String {
        return lastFive?.firstOrNull()?.match?.ubersetzer?.sportsId?.toString() ?: ""
    }

    private fun transform(probableMatchLineUp: MatchLinupsQuery.ProbableMatchLineUp?): MatchProbableLineupWidgetModel {
        val homeTeamList = transformProbableFirstTeam(probableMatchLineUp?.firstTeam?.players)
        val awayTeamList = transformProbableSecondTeam(probableMatchLineUp?.secondTeam?.players)
        return MatchProbableLineupWidgetModel(homeTeamList, awayTeamList)
    }

    private fun transform(
        home: MatchLinupsQuery.Home?,
        away: MatchLinupsQuery.Away?
    ): MatchLineupWidgetModel {
        val homeLineup = transform(home?.fragments?.lineupStatTeamMatch)
        val awayLineup = transform(away?.fragments?.lineupStatTeamMatch)
        return MatchLineupWidgetModel(homeLineup, awayLineup)
    }

    /**
     * Entries with no player or with a position that maps to UNKNOWN are dropped, so the result
     * can be shorter than the input.
     */
    private fun transformProbableFirstTeam(players: List<MatchLinupsQuery.Player>?): List<ProbablePlayerLineupModel> {
        val list = mutableListOf<ProbablePlayerLineupModel>()
        players?.forEach { item ->
            createPlayer(item.fragments.playerFragment)
                ?.takeIf { it.position != PlayerPosition.UNKNOWN }
                ?.let { list.add(it) }
        }
        return list
    }

    /**
     * Takes Player1 rather than Player, so the same filtering loop is repeated here for the second
     * team.
     */
    private fun transformProbableSecondTeam(players: List<MatchLinupsQuery.Player1>?): List<ProbablePlayerLineupModel> {
        val list = mutableListOf<ProbablePlayerLineupModel>()
        players?.forEach { item ->
            createPlayer(item.fragments.playerFragment)
                ?.takeIf { it.position != PlayerPosition.UNKNOWN }
                ?.let { list.add(it) }
        }
        return list
    }

    private fun createPlayer(
        lineupPlayer: PlayerFragment?
    ): ProbablePlayerLineupModel? {
        // Returns null when the fragment or its player is absent, so the callers skip that entry.
        val player = lineupPlayer?.player ?: return null
        return ProbablePlayerLineupModel(
            id = player.id,
            name = player.firstName,
            surname = player.lastName,
            fullName = lineupPlayer.name,
            injured = lineupPlayer.isInjured,
            suspended = lineupPlayer.isSuspended,
            number = lineupPlayer.number ?: "",
            avatar = player.avatar.main,
            nationalFlag = player.nationality?.firstOrNull()?.picture?.main ?: "",
            position = transformPlayerPosition(player.fieldPosition)
        )
    }

    /**
     * Positions outside these five, including any added later to Position, become UNKNOWN and are
     * then filtered out of probable lineups.
     */
    private fun transformPlayerPosition(position: Position): PlayerPosition {
        return when (position) {
            Position.DEFENDER -> PlayerPosition.DEFENDER
            Position.FORWARD -> PlayerPosition.FORWARD
            Position.GOALKEEPER -> PlayerPosition.GOALKEEPER
            Position.MANAGER -> PlayerPosition.MANAGER
            Position.MIDFIELDER -> PlayerPosition.MIDFIELDER
            else -> PlayerPosition.UNKNOWN
        }
    }

    private fun transform(
        homeLineupWidget: LineupStatTeamMatch?,
        awayLineupWidget: LineupStatTeamMatch?,
    ): MatchLineupWidgetModel {
        val homeLineup = transform(homeLineupWidget)
        val awayLineup = transform(awayLineupWidget)
        return MatchLineupWidgetModel(homeLineup, awayLineup)
    }

    /**
     * Builds one team's list with the current lineup first and then the base lineup, keeping the
     * base-lineup players whose id was not already seen. For example, current ids A and B with
     * base ids B and C give A, B, C. Duplicates within the current lineup are not removed.
     */
    private fun transform(lineupWidget: LineupStatTeamMatch?): List<PlayerLineupModel> {
        val list = mutableListOf<PlayerLineupModel>()
        if (lineupWidget == null) return list

        val team = lineupWidget.team
        // Team id and name fall back to "", while the logo may stay null.
        val teamId = team?.fragments?.teamStatShortFragment?.id ?: ""
        val teamLogoUrl = team?.fragments?.teamStatShortFragment?.logo?.main
        val teamName = team?.fragments?.teamStatShortFragment?.name ?: ""

        val allPlayerIds = mutableSetOf<String>()

        lineupWidget.current_lineup
            ?.filterNotNull()
            .orEmpty()
            .forEach { item ->
                val teamLineUpFragment = item.fragments.teamLineUpFragment
                val model = transform(teamLineUpFragment, teamId, teamName, teamLogoUrl)
                list.add(model)
                // A player without an id is recorded as "", so once any current player lacks an
                // id, every base-lineup player without an id is skipped.
                allPlayerIds.add(model.playerTeamModel?.player?.id ?: "")
            }

        // Players from the base lineup are added only if they are not already in the current lineup
        lineupWidget.lineup
            ?.filterNotNull()
            .orEmpty()
            .forEach { item ->
                val teamLineUpFragment = item.fragments.teamLineUpFragment
                val model = transform(teamLineUpFragment, teamId, teamName, teamLogoUrl)
                if ((model.playerTeamModel?.player?.id ?: "") !in allPlayerIds) {
                    list.add(model)
                }
            }
        return list
    }

    private fun transform(
        lineupWidget: TeamLineUpFragment,
        lineupTeamId: String,
        lineupTeamName: String?,
        lineupTeamLogoUrl: String?
    ): PlayerLineupModel {
        val stat = lineupWidget.stat
        // Each flag is true only when a stat block exists and its count differs from zero. For
        // example, substitutedIn = 1 sets isSubstitutedIn.
        val isSubstitutedIn: Boolean = stat != null && stat.substitutedIn != SUBSTITUTION_ZERO
        val isSubstitutedOut: Boolean = stat != null && stat.substitutedOut != SUBSTITUTION_ZERO
        val jerseyNumber = lineupWidget.jersey_number

        return PlayerLineupModel(
            playerTeamId = lineupTeamId,
            yellowCard = stat != null && stat.yellowCards != SUBSTITUTION_ZERO,
            redCard = stat != null && stat.redCards != SUBSTITUTION_ZERO,
            goals = stat?.goalsScored ?: SUBSTITUTION_ZERO,

            subsOff = !(lineupWidget.lineupStarting || isSubstitutedIn || isSubstitutedOut),
            subsOn = isSubstitutedOut,
            onBench = isSubstitutedIn,

            playerTeamModel = playerTeamModelMapper.transform(
                player = lineupWidget.player?.fragments?.statPlayer,
                playerTeamId = lineupTeamId,
                teamName = lineupTeamName ?: "",
                teamLogo = lineupTeamLogoUrl,
                number = if (jerseyNumber.isNotEmpty() && TextUtils.isDigitsOnly(jerseyNumber)) {
                    jerseyNumber.toInt()
                } else {
                    SUBSTITUTION_ZERO
                }
            )
        )
    }

    companion object {
        /**
         * Serves as the zero both for substitution and card checks and as the default for goals
         * and jersey number.
         */
        private const val SUBSTITUTION_ZERO = 0
    }

}
