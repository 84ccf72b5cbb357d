/*
 * Turns one MatchStatisticTotalGoalsEntity and an IncludeResponse into a
 * MatchStatisticTotalGoalsModel with full-match, first-half and second-half sections. transform is
 * the only public entry point. It calls fifteen private getters, one for each pair of period and
 * threshold. Each getter reads the same four team slices (home all, home homeAway, away all, away
 * homeAway) from the entity and copies their goalsOver and matches values, unchanged, into
 * TotalGoalsModel instances. Team names come from a separate lookup into the included teams list
 * and are attached to every period section. The class has no fields, so calls share no state and
 * can run in any order; missing branches in the entity become null fields through safe calls.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.MatchStatisticTotalGoalsEntity
import com.valvorix.betting.match.domain.model.MatchPeriodTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchStatisticTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTeamTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTotalGoalsModel
import com.valvorix.betting.model.TotalGoalsModel

/**
 * Holds no fields or injected dependencies, so one instance can be reused for any number of
 * entities. Every method depends only on the arguments it receives.
 */
class TotalGoalsDataMapper {

    /**
     * Builds the three period sections and wraps them in one model. The entity supplies every
     * count, and the include response is used only to resolve team names. The getters have no side
     * effects, so the order in which the arguments below are evaluated does not change the result.
     */
    fun transform(
        entity: MatchStatisticTotalGoalsEntity,
        include: IncludeResponse
    ): MatchStatisticTotalGoalsModel {
        // The full-match section reads every threshold from the entity's baseTime branch, so
        // baseTime data is what ends up under fullMatch in the result.
        val fullMatchTotalGoalsModel = MatchPeriodTotalGoalsModel(
            overHalf = getFullMatchOverHalfTotalGoalsModel(entity),
            overOneAndAHalf = getFullMatchOverOneAndAHalfTotalGoalsModel(entity),
            overTwoAndAHalf = getFullMatchOverTwoAndAHalfTotalGoalsModel(entity),
            overThreeAndAHalf = getFullMatchOverThreeAndAHalfTotalGoalsModel(entity),
            overFourAndAHalf = getFullMatchOverFourAndAHalfTotalGoalsModel(entity),
            hometeamName = getHomeTeamName(entity, include),
            awayteamName = getAwayTeamName(entity, include)
        )
        // Variables named firstTime map to the entity's firstHalf branch and land in the result's
        // firstHalf slot. The two-and-a-half entry comes from
        // qetFirstTimeOverTwoAndAHalfTotalGoalsModel, which reads firstHalf like the other four
        // getters here.
        val firstTimeTotalGoalsModel = MatchPeriodTotalGoalsModel(
            overHalf = getFirstTimeOverHalfTotalGoalsModel(entity),
            overOneAndAHalf = getFirstTimeOverOneAndAHalfTotalGoalsModel(entity),
            overTwoAndAHalf = qetFirstTimeOverTwoAndAHalfTotalGoalsModel(entity),
            overThreeAndAHalf = getFirstTimeOverThreeAndAHalfTotalGoalsModel(entity),
            overFourAndAHalf = getFirstTimeOverFourAndAHalfTotalGoalsModel(entity),
            hometeamName = getHomeTeamName(entity, include),
            awayteamName = getAwayTeamName(entity, include)
        )
        // The second-half section mirrors the first and reads secondHalf branches. Its
        // two-and-a-half entry comes from qetSecondTimeOverTwoAndAHalfTotalGoalsModel.
        val secondTimeTotalGoalsModel = MatchPeriodTotalGoalsModel(
            overHalf = getSecondTimeOverHalfTotalGoalsModel(entity),
            overOneAndAHalf = getSecondTimeOverOneAndAHalfTotalGoalsModel(entity),
            overTwoAndAHalf = qetSecondTimeOverTwoAndAHalfTotalGoalsModel(entity),
            overThreeAndAHalf = getSecondTimeOverThreeAndAHalfTotalGoalsModel(entity),
            overFourAndAHalf = getSecondTimeOverFourAndAHalfTotalGoalsModel(entity),
            hometeamName = getHomeTeamName(entity, include),
            awayteamName = getAwayTeamName(entity, include)
        )
        // Only the three sections are passed here; the team names travel inside each section
        // rather than at this top level.
        return MatchStatisticTotalGoalsModel(
            fullMatch = fullMatchTotalGoalsModel,
            firstHalf = firstTimeTotalGoalsModel,
            secondHalf = secondTimeTotalGoalsModel
        )
    }

    /**
     * Returns the first included team whose id, converted with toString(), equals the home team's
     * teamId string. For example, an id that prints as 42 matches teamId "42" but not "042". The
     * result is null when teams is null, when homeTeam is null (teamId is then null, and a
     * non-null string never equals it), or when no id matches. If ids repeat, the earliest entry
     * wins.
     */
    private fun getHomeTeamName(
        entity: MatchStatisticTotalGoalsEntity,
        response: IncludeResponse
    ) = response.teams?.firstOrNull { it.id.toString() == entity.homeTeam?.teamId }?.name

    /**
     * Performs the same lookup keyed on awayTeam's teamId. If both teams carry the same teamId,
     * both names resolve to the same included entry.
     */
    private fun getAwayTeamName(
        entity: MatchStatisticTotalGoalsEntity,
        response: IncludeResponse
    ) = response.teams?.firstOrNull { it.id.toString() == entity.awayTeam?.teamId }?.name

    /**
     * Collects the overHalf figures from the baseTime branch for both teams, each split into
     * allMatches and homeAwayMatches. The result becomes the full-match overHalf entry built in
     * transform.
     */
    private fun getFullMatchOverHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        // The safe-call chain stops at the first null link, and goalsOver and matches below then
        // both come out null. A TotalGoalsModel is still built, so the home allMatches slot is
        // never missing.
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.baseTime?.overHalf
        // Values are copied as they are, with no ratio or rounding: goalsOver 7 and matches 10 end
        // up as exactly 7 and 10 in this model.
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        // homeAwayMatches is read from the same team as allMatches. The two slices stay separate
        // and are never merged or compared.
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.baseTime?.overHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        // The away slices follow the same path under entity.awayTeam. A missing awayTeam empties
        // both away models while the home side stays filled, and nothing falls back to homeTeam
        // data.
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.baseTime?.overHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.baseTime?.overHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        // Home and away each get their own MatchTeamTotalGoalsModel of the same type, so swapping
        // these arguments would flip the sides without any compile error.
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Same assembly as the overHalf getter, except that each of the four reads ends at
     * overOneAndAHalf under baseTime. The result fills the full-match overOneAndAHalf entry.
     */
    private fun getFullMatchOverOneAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        // No relation between thresholds is checked. These counts are copied independently of the
        // overHalf counts, so whatever the entity holds passes through unchanged.
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.baseTime?.overOneAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.baseTime?.overOneAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        // Away data again comes only from awayTeam, each slice through its own chain, so a null
        // allMatches leaves homeAwayMatches unaffected.
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.baseTime?.overOneAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.baseTime?.overOneAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the full-match overTwoAndAHalf entry from baseTime.overTwoAndAHalf, for both teams
     * and both slices.
     */
    private fun getFullMatchOverTwoAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        // Example: the home allMatches slice holds goalsOver 4 and matches 9, while the home
        // homeAwayMatches slice is null. home.allMatches then becomes (4, 9) and
        // home.homeAwayMatches becomes (null, null).
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.baseTime?.overTwoAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.baseTime?.overTwoAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.baseTime?.overTwoAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.baseTime?.overTwoAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the full-match overThreeAndAHalf entry from baseTime.overThreeAndAHalf. The four
     * reads are independent, so any subset of them may come back null.
     */
    private fun getFullMatchOverThreeAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.baseTime?.overThreeAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.baseTime?.overThreeAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.baseTime?.overThreeAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        // Each read names its threshold separately. Changing the threshold on one read but not the
        // other three would mix thresholds inside a single entry.
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.baseTime?.overThreeAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the last full-match threshold from baseTime.overFourAndAHalf of both teams; the
     * result becomes fullMatch.overFourAndAHalf.
     */
    private fun getFullMatchOverFourAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.baseTime?.overFourAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.baseTime?.overFourAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.baseTime?.overFourAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.baseTime?.overFourAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        // A new model is built on each call, and transform builds fifteen of them per entity, one
        // for each period and threshold.
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * First-half counterpart of the full-match overHalf getter. The structure is identical, but
     * every read goes through firstHalf instead of baseTime.
     */
    private fun getFirstTimeOverHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        // A null firstHalf branch empties only the first-half entries. The full-match and
        // second-half sections read other branches and keep their values.
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.firstHalf?.overHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.firstHalf?.overHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.firstHalf?.overHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.firstHalf?.overHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the first-half overOneAndAHalf entry from firstHalf.overOneAndAHalf of both teams, in
     * both slices.
     */
    private fun getFirstTimeOverOneAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.firstHalf?.overOneAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        // Example: if the home team's homeAwayMatches firstHalf overOneAndAHalf holds goalsOver 2
        // and matches 5, this entry's home.homeAwayMatches becomes (2, 5).
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.firstHalf?.overOneAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.firstHalf?.overOneAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.firstHalf?.overOneAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Supplies the first-half overTwoAndAHalf entry. Its only caller is transform's first-half
     * section, and all four slices are read through firstHalf.overTwoAndAHalf.
     */
    private fun qetFirstTimeOverTwoAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.firstHalf?.overTwoAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.firstHalf?.overTwoAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.firstHalf?.overTwoAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.firstHalf?.overTwoAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        // Every getter returns a model with the same field names. Periods and thresholds are told
        // apart only by the slot where transform places each result.
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the first-half overThreeAndAHalf entry from firstHalf.overThreeAndAHalf of both
     * teams.
     */
    private fun getFirstTimeOverThreeAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.firstHalf?.overThreeAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.firstHalf?.overThreeAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        // If awayTeam exists but its allMatches is null, only away.allMatches comes out empty;
        // away.homeAwayMatches is still read through its own chain.
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.firstHalf?.overThreeAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.firstHalf?.overThreeAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the first-half overFourAndAHalf entry, the last of the five getters that read
     * firstHalf.
     */
    private fun getFirstTimeOverFourAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.firstHalf?.overFourAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.firstHalf?.overFourAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.firstHalf?.overFourAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        // Keeping this read on firstHalf is what stops second-half or full-match figures from
        // leaking into the first-half section.
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.firstHalf?.overFourAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Second-half counterpart of the overHalf getters. The same four reads go through secondHalf,
     * and the result is placed under secondHalf.overHalf.
     */
    private fun getSecondTimeOverHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        // Each of the fifteen getters repeats its own copy of this assembly. Editing one period's
        // getter leaves the matching getters of the other periods unchanged, so a change in
        // structure has to be applied to each of them.
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.secondHalf?.overHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.secondHalf?.overHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.secondHalf?.overHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.secondHalf?.overHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the second-half overOneAndAHalf entry from secondHalf.overOneAndAHalf of both teams,
     * in both slices.
     */
    private fun getSecondTimeOverOneAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.secondHalf?.overOneAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.secondHalf?.overOneAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.secondHalf?.overOneAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        // Example: if the away homeAwayMatches secondHalf overOneAndAHalf holds goalsOver 3 and
        // matches 8, away.homeAwayMatches becomes (3, 8), whatever the home side holds.
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.secondHalf?.overOneAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Supplies the second-half overTwoAndAHalf entry. Its only caller is transform's second-half
     * section, and it reads secondHalf.overTwoAndAHalf for all four slices.
     */
    private fun qetSecondTimeOverTwoAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.secondHalf?.overTwoAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.secondHalf?.overTwoAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.secondHalf?.overTwoAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.secondHalf?.overTwoAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * Builds the second-half overThreeAndAHalf entry from secondHalf.overThreeAndAHalf. A missing
     * secondHalf branch on one team blanks only that team's two slices here.
     */
    private fun getSecondTimeOverThreeAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.secondHalf?.overThreeAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.secondHalf?.overThreeAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.secondHalf?.overThreeAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.secondHalf?.overThreeAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }

    /**
     * The last getter transform calls for the second-half section. It reads
     * secondHalf.overFourAndAHalf and completes the fifteen entries.
     */
    private fun getSecondTimeOverFourAndAHalfTotalGoalsModel(entity: MatchStatisticTotalGoalsEntity): MatchTotalGoalsModel {
        val homeAllTotalGoalsEntity = entity.homeTeam?.allMatches?.secondHalf?.overFourAndAHalf
        val homeAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeAllTotalGoalsEntity?.goalsOver,
            matches = homeAllTotalGoalsEntity?.matches
        )
        val homeHomeAwayTotalGoalsEntity = entity.homeTeam?.homeAwayMatches?.secondHalf?.overFourAndAHalf
        val homeHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = homeHomeAwayTotalGoalsEntity?.goalsOver,
            matches = homeHomeAwayTotalGoalsEntity?.matches
        )
        val awayAllTotalGoalsEntity = entity.awayTeam?.allMatches?.secondHalf?.overFourAndAHalf
        val awayAllTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayAllTotalGoalsEntity?.goalsOver,
            matches = awayAllTotalGoalsEntity?.matches
        )
        val awayHomeAwayTotalGoalsEntity = entity.awayTeam?.homeAwayMatches?.secondHalf?.overFourAndAHalf
        val awayHomeAwayTotalGoalsModel = TotalGoalsModel(
            goalsOver = awayHomeAwayTotalGoalsEntity?.goalsOver,
            matches = awayHomeAwayTotalGoalsEntity?.matches
        )
        // As in every getter, the team models passed here are never null. An empty slice shows up
        // only as null goalsOver and matches inside its TotalGoalsModel.
        return MatchTotalGoalsModel(
            home = MatchTeamTotalGoalsModel(
                allMatches = homeAllTotalGoalsModel,
                homeAwayMatches = homeHomeAwayTotalGoalsModel
            ),
            away = MatchTeamTotalGoalsModel(
                allMatches = awayAllTotalGoalsModel,
                homeAwayMatches = awayHomeAwayTotalGoalsModel
            )
        )
    }
}
