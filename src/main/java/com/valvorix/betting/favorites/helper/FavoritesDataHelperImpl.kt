/*
 * Implements the favorites helper by rebuilding screen items from a FavoritesScreenDataModel and
 * by returning edited copies of that model. Each edit method copies the current model and replaces
 * its teams, tours or matches, and a caller passes the result to convertModelToStateModel to get
 * the items to show. getProgress gives a loading state holding only a progress item.
 */
package com.valvorix.betting.favorites.helper

import com.valvorix.betting.R
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.favorites.item.FavoritesEmptyItem
import com.valvorix.betting.favorites.item.FavoritesTitleItem
import com.valvorix.betting.favorites.item.ProgressFavoritesItem
import com.valvorix.betting.favorites.item.widget.TeamFavoritesWidgetItem
import com.valvorix.betting.favorites.item.widget.TournamentFavoritesWidgetItem
import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.favorites.model.FavoritesStateModel
import com.valvorix.betting.match.domain.model.findMatchModelBySportsId
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class FavoritesDataHelperImpl : FavoritesDataHelper {

    override fun convertModelToStateModel(
        model: FavoritesScreenDataModel,
        e: Throwable?
    ): FavoritesStateModel {
        // Teams and tournaments each always get a title followed by either an empty placeholder or
        // one widget holding the whole list. The matches title appears only when there is a match,
        // and the matches follow it as separate items. For example, one team, no tournaments and
        // two matches give seven items: title, team widget, title, tournament empty item, matches
        // title and both matches.
        return mutableListOf<DisplayableItem>().apply {
            add(FavoritesTitleItem(R.string.favorites_teams, SearchTypeEnum.TEAMS))
            if (model.teams.isEmpty())
                add(FavoritesEmptyItem(R.string.favorites_teams_empty, SearchTypeEnum.TEAMS))
            else
                add(TeamFavoritesWidgetItem(favorites = model.teams))
            add(FavoritesTitleItem(R.string.favorites_tournaments, SearchTypeEnum.TOURNAMENTS))
            if (model.tours.isEmpty())
                add(
                    FavoritesEmptyItem(
                        R.string.favorites_tournaments_empty,
                        SearchTypeEnum.TOURNAMENTS
                    )
                )
            else
                add(TournamentFavoritesWidgetItem(favorites = model.tours))
            if (model.matches.isNotEmpty()) {
                add(FavoritesTitleItem(R.string.favorites_matches, SearchTypeEnum.MATCH))
                addAll(model.matches)
            }
        }.let { list ->
            FavoritesStateModel(
                currentScreenItems = list,
                error = e
            )
        }
    }

    override fun removeTeamFavorites(
        model: TeamModel,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel {
        // Drops every team whose id equals the given team's id. If no team has that id, the
        // contents come back unchanged.
        val newModel = currentModel.copy()
        newModel.teams = currentModel.teams.filter { it.id != model.id }
        return newModel
    }

    override fun removeTourFavorites(
        model: NewTournamentModel,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel {
        val newModel = currentModel.copy()
        newModel.tours = currentModel.tours.filter { it.id != model.id }
        return newModel
    }

    override fun returnTeamFavorites(
        model: TeamModel,
        index: Int,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel {
        // Inserts into a fresh list built from the current teams. index must be from 0 to the list
        // size, or add throws IndexOutOfBoundsException; with teams [A, C] and index 1, B comes
        // back as [A, B, C].
        val newModel = currentModel.copy()
        newModel.teams = mutableListOf<TeamModel>().apply {
            addAll(currentModel.teams)
            add(index, model)
        }
        return newModel
    }

    override fun returnTourFavorites(
        model: NewTournamentModel,
        index: Int,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel {
        val newModel = currentModel.copy()
        // Same insertion rule as for teams: index from 0 to the tours list size.
        newModel.tours = mutableListOf<NewTournamentModel>().apply {
            addAll(currentModel.tours)
            add(index, model)
        }
        return newModel
    }

    override fun changeMatchFavorites(
        sportsId: String,
        isFavorite: Boolean,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel {
        return currentModel.copy().apply {
            // When the lookup finds a match, it is replaced at its position by a copy with the new
            // isFavorite. Otherwise the copy keeps the same matches.
            val matchModel = matches.findMatchModelBySportsId(sportsId)
            matchModel?.let { model ->
                matches[matches.indexOf(model)] = model.copy(isFavorite = isFavorite)
            }
        }
    }

    override fun getProgress(): FavoritesStateModel {
        return FavoritesStateModel(
            currentScreenItems = listOf(ProgressFavoritesItem())
        )
    }
}
