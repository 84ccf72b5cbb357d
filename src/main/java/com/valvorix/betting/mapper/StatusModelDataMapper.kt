/*
 * Converts status entities and match-state values from the football and non-football sources into
 * the app's models and enums. The entity path capitalises the status name, and the other paths are
 * plain when mappings, each with a fallback branch. The class holds no state, so its methods can
 * be called in any order.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.StatusEntity
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.model.StatusModel
import com.valvorix.betting.type.MatchState
import com.valvorix.betting.type.NewSportMatchState
import java.util.Locale

class StatusModelDataMapper {

    fun transform(statusEntity: StatusEntity?): StatusModel? {
        return statusEntity?.let {
            // Only the first character changes, and only if it is lowercase; it is title-cased
            // with the device's default locale, so "live" becomes "Live". A null name stays null.
            StatusModel(id = it.id, name = it.name?.replaceFirstChar { firstChar ->
                if (firstChar.isLowerCase()) {
                    firstChar.titlecase(Locale.getDefault())
                } else {
                    firstChar.toString()
                }
            })
        }
    }

    /**
     * Any MatchState other than the five listed falls through to UNKNOWN.
     */
    fun transform(state: MatchState): com.valvorix.betting.enums.MatchState {
        return when (state) {
            MatchState.CANCELED -> com.valvorix.betting.enums.MatchState.CANCELED
            MatchState.FINISHED -> com.valvorix.betting.enums.MatchState.FINISHED
            MatchState.LIVE -> com.valvorix.betting.enums.MatchState.LIVE
            MatchState.NOT_STARTED -> com.valvorix.betting.enums.MatchState.NOT_STARTED
            MatchState.POSTPONED -> com.valvorix.betting.enums.MatchState.POSTPONED
            else -> com.valvorix.betting.enums.MatchState.UNKNOWN
        }
    }

    /**
     * ACTIVE means not yet started. Every value other than ACTIVE, LIVE and FINISHED, STALE
     * included, becomes CANCELED here, whereas the two methods below map STALE to a postponed
     * state.
     */
    fun transformNonFootball(state: NewSportMatchState): com.valvorix.betting.enums.MatchState {
        return when (state) {
            NewSportMatchState.ACTIVE -> com.valvorix.betting.enums.MatchState.NOT_STARTED
            NewSportMatchState.LIVE -> com.valvorix.betting.enums.MatchState.LIVE
            NewSportMatchState.FINISHED -> com.valvorix.betting.enums.MatchState.FINISHED
            else -> com.valvorix.betting.enums.MatchState.CANCELED
        }
    }

    /**
     * This mapping and the NewMatchStateEnum one below follow the same value-for-value pattern, so
     * a new NewSportMatchState value needs a branch in both to avoid landing in the cancelled
     * fallback.
     */
    fun transformNonFootballMatchState(state: NewSportMatchState): MatchStateEnum {
        return when (state) {
            NewSportMatchState.ACTIVE -> MatchStateEnum.MATCH_NOT_START
            NewSportMatchState.LIVE -> MatchStateEnum.MATCH_LIVE
            NewSportMatchState.FINISHED -> MatchStateEnum.MATCH_ENDED
            NewSportMatchState.STALE -> MatchStateEnum.MATCH_POSTPONED
            else -> MatchStateEnum.MATCH_CANCELED
        }
    }

    fun transformNonFootballNewMatchState(state: NewSportMatchState): NewMatchStateEnum {
        return when (state) {
            NewSportMatchState.ACTIVE -> NewMatchStateEnum.NOT_STARTED
            NewSportMatchState.LIVE -> NewMatchStateEnum.LIVE
            NewSportMatchState.FINISHED -> NewMatchStateEnum.ENDED
            NewSportMatchState.STALE -> NewMatchStateEnum.POSTPONED
            else -> NewMatchStateEnum.CANCELED
        }
    }
}
