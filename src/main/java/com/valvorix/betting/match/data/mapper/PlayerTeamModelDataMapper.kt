/*
 * Builds PlayerTeamModel objects from one of two sources: a PlayerTeamEntity together with an
 * IncludeResponse that carries side lists of players and teams, or a StatPlayer fragment whose
 * team details are passed in as separate arguments. The entity path finds the player and team by
 * id and hands them to lazily created mappers. The fragment path builds PlayerModel and TeamModel
 * directly and maps the fragment's Position into PlayerPosition. Both overloads return null when
 * their main input is null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.fragment.StatPlayer
import com.valvorix.betting.mapper.PlayerModelDataMapper
import com.valvorix.betting.mapper.TeamModelDataMapper
import com.valvorix.betting.match.data.model.PlayerTeamEntity
import com.valvorix.betting.match.domain.model.PlayerTeamModel
import com.valvorix.betting.match.domain.model.enum_.PlayerPosition
import com.valvorix.betting.model.PlayerModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.type.Position

class PlayerTeamModelDataMapper {

    /**
     * Built on first use, so calls that only take the StatPlayer path never construct either
     * mapper.
     */
    private val teamMapper: TeamModelDataMapper by lazy {
        TeamModelDataMapper()
    }

    private val playerMapper: PlayerModelDataMapper by lazy {
        PlayerModelDataMapper()
    }

    /**
     * Player and team are looked up by matching data.playerId and data.teamId against the included
     * lists. If includeData is null or nothing matches, null is passed to the delegated mapper.
     */
    fun transform(data: PlayerTeamEntity?, includeData: IncludeResponse?) =
        when (data) {
            null -> null
            else -> PlayerTeamModel(
                id = data.id,
                teamId = data.teamId,
                number = data.number,
                player = playerMapper.transform(includeData?.player?.firstOrNull { it.id == data.playerId }),
                team = teamMapper.transform(includeData?.teams?.firstOrNull { it.id == data.teamId })
            )
        }

    /**
     * The result's id is the player's own id, and playerTeamId becomes both teamId and the
     * TeamModel id. The number is copied into both the link and the PlayerModel. nationalFlag
     * comes from the first nationality's main picture, and is an empty string when none exists.
     */
    fun transform(player: StatPlayer?, playerTeamId: String, teamName: String, teamLogo: String?, number: Int) =
        when (player) {
            null -> null
            else -> PlayerTeamModel(
                id = player.id,
                teamId = playerTeamId,
                number = number,
                player = PlayerModel(
                    id = player.id,
                    firstName = player.firstName,
                    lastName = player.lastName,
                    fullName = player.name,
                    amplua = transformPlayerPosition(player.fieldPosition),
                    avatar = player.avatar.main,
                    number = number,
                    nationalFlag = player.nationality?.firstOrNull()?.picture?.main ?: ""
                ),
                team = TeamModel(
                    id = playerTeamId,
                    name = teamName,
                    logo = teamLogo
                )
            )
        }

    /**
     * Every Position other than the five listed maps to UNKNOWN, which keeps the when exhaustive.
     */
    private fun transformPlayerPosition(position: Position) =
        when (position) {
            Position.GOALKEEPER -> PlayerPosition.GOALKEEPER
            Position.DEFENDER -> PlayerPosition.DEFENDER
            Position.MIDFIELDER -> PlayerPosition.MIDFIELDER
            Position.FORWARD -> PlayerPosition.FORWARD
            Position.MANAGER -> PlayerPosition.MANAGER
            else -> PlayerPosition.UNKNOWN
        }
}
