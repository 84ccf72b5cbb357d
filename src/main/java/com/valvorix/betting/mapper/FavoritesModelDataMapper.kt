/*
 * Converts favorites answers into app models, both from the GraphQL queries and mutations and from
 * the older REST response with its include lists. Teams, tournaments and users go to mappers
 * created lazily here. Matches go to the injected MatchModelDataMapper, and the favorites screen's
 * match stats go to the injected MatchCenterModelDataMapper. It also maps the app's favorite type
 * enum to the API enum.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.AddFavoriteMutation
import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.FavoritesScreenDataQuery
import com.valvorix.betting.RemoveFavoriteMutation
import com.valvorix.betting.data.entity.FavoritesEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.match.data.mapper.TournamentModelDataMapper
import com.valvorix.betting.mc.mapper.MatchCenterModelDataMapper
import com.valvorix.betting.model.AllFavoritesListsModel
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.ProfileModel

class FavoritesModelDataMapper(
    private val matchMapper: MatchModelDataMapper,
    private val matchStatMapper: MatchCenterModelDataMapper,
) {

    /**
     * Lazy delegates build each mapper on first access, so a call that never touches users, for
     * example, never creates the user mapper.
     */
    private val teamMapper: TeamModelDataMapper by lazy { TeamModelDataMapper() }
    private val tournamentMapper: TournamentModelDataMapper by lazy { TournamentModelDataMapper() }
    private val userMapper: ProfileModelDataMapper by lazy { ProfileModelDataMapper() }

    /**
     * Null data gives an AllFavoritesListsModel built from its defaults rather than null. Each of
     * the four lists is mapped on its own.
     */
    fun transformFavoritesData(data: FavoritesListQuery.Data?): AllFavoritesListsModel = data?.run {
        AllFavoritesListsModel(
            users = userMapper.transformFavoritesList(data.users),
            teams = teamMapper.transformFavoritesList(data.teams),
            tours = tournamentMapper.transformFavoritesList(data.tournaments),
            matches = matchMapper.transformFavoritesList(data.matches),
        )
    } ?: AllFavoritesListsModel()

    /**
     * coeffWriteType and favoriteTeamsList are only passed on to the match stat mapper, and teams
     * and tournaments do not use them. Null data gives the model's defaults.
     */
    fun transformFavoritesScreenData(
        data: FavoritesScreenDataQuery.Data?,
        coeffWriteType: String,
        favoriteTeamsList: Set<String>,
    ): FavoritesScreenDataModel =
        data?.run {
            FavoritesScreenDataModel(
                teams = teamMapper.transformFavoritesList(data.teams),
                tours = tournamentMapper.transformFavoritesList(data.tournaments),
                matches = matchStatMapper.transformFootballMatchStatList(
                    list = data.matches,
                    coeffWriteType = coeffWriteType,
                    favoriteTeamsList = favoriteTeamsList,
                ),
            )
        } ?: FavoritesScreenDataModel()

    /**
     * The old REST answer (followers): each entity names its team, tournament and user by id, and
     * the team and tournament come from the include lists; a user has only its id there. A null
     * list gives null.
     */
    fun transform(entities: List<FavoritesEntity>?, include: IncludeResponse?): List<FavoritesModel>? =
        entities?.map { entity ->
            FavoritesModel(
                team = teamMapper.transform(include?.teams?.firstOrNull { it.id != null && it.id == entity.teamId }),
                tournament = include?.tournament?.firstOrNull { it.id != null && it.id == entity.tournamentId }
                    ?.let { NewTournamentModel(id = it.id ?: "", name = it.name ?: "", logo = it.logo) },
                user = entity.userId?.let { ProfileModel(id = it, name = "") },
                id = entity.id
            )
        }

    /**
     * A null list gives an empty list, and each favorite is read from its own fragments.
     */
    fun transformAddList(list: List<AddFavoriteMutation.Favorite>?): List<FavoritesModel> =
        list?.map { transformAdd(it) } ?: emptyList()

    fun transformRemoveList(list: List<RemoveFavoriteMutation.Favorite>?): List<FavoritesModel> =
        list?.map { transformRemove(it) } ?: emptyList()

    /**
     * Team, tournament, user and match are each mapped from their own fragment. The favorite's id
     * is not set here, whereas the REST path sets it.
     */
    private fun transformAdd(favorite: AddFavoriteMutation.Favorite): FavoritesModel = FavoritesModel(
        team = teamMapper.transformNullable(favorite.fragments.teamFragment),
        tournament = tournamentMapper.transformNullable(favorite.fragments.tournamentFragment),
        user = userMapper.transform(favorite.fragments.userInfoFragment),
        match = matchMapper.transformNullable(favorite.fragments.matchFragment),
    )

    /**
     * Does the same conversion as transformAdd, for the remove mutation's generated type.
     */
    private fun transformRemove(favorite: RemoveFavoriteMutation.Favorite): FavoritesModel = FavoritesModel(
        team = teamMapper.transformNullable(favorite.fragments.teamFragment),
        tournament = tournamentMapper.transformNullable(favorite.fragments.tournamentFragment),
        user = userMapper.transform(favorite.fragments.userInfoFragment),
        match = matchMapper.transformNullable(favorite.fragments.matchFragment),
    )

    /**
     * MATCH, TEAM and TOURNAMENT map by name, and every other value ends up as USER.
     */
    fun transformToApiType(type: UserFavoriteType): com.valvorix.betting.type.UserFavoriteType =
        when (type) {
            UserFavoriteType.MATCH -> com.valvorix.betting.type.UserFavoriteType.MATCH
            UserFavoriteType.TEAM -> com.valvorix.betting.type.UserFavoriteType.TEAM
            UserFavoriteType.TOURNAMENT -> com.valvorix.betting.type.UserFavoriteType.TOURNAMENT
            else -> com.valvorix.betting.type.UserFavoriteType.USER
        }
}
