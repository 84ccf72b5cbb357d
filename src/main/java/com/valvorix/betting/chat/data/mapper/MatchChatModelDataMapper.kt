/*
 * Builds match chat entries from match models: one MATCH chat per match that has a usable id,
 * named from its home and away team names.
 */
package com.valvorix.betting.chat.data.mapper

import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.model.MatchModel

class MatchChatModelDataMapper {

    /**
     * Matches with a null or empty id are dropped first, which keeps the later id!! from throwing.
     * A missing team name becomes an empty string, so a match with no home team is named " -
     * Away".
     */
    fun transform(matchList: List<MatchModel>): List<MatchChatModel> =
        matchList.filter { !it.id.isNullOrEmpty() }.map {
            MatchChatModel(
                chatId = it.id!!,
                chatName = createChatName(
                    it.homeTeam?.team?.name ?: "",
                    it.awayTeam?.team?.name ?: "",
                ),
                chatType = ChatType.MATCH,
                matchModel = it,
            )
        }

    private fun createChatName(
        homeTeamName: String,
        awayTeamName: String,
    ) = "${homeTeamName} - $awayTeamName"
}
