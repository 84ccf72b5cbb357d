/*
 * Changes a search item's subscription through the favorites interactor and keeps the displayed
 * list consistent with the outcome. The change is only attempted when a non-empty user id is
 * stored. Any failure becomes a normal emission whose list comes from changeFavorites.
 */
package com.valvorix.betting.search.domain.interactor.favorites_helper

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.search.domain.model.SearchMatchModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import io.reactivex.Single
import kotlin.Triple

class SearchFavoritesHelperImpl(
    private val changeFavoritesInteractor: ChangeFavoritesInteractor,
    private val userRepository: UserRepository
) : SearchFavoritesHelper {

    override fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        isSubscribed: Boolean,
        currentScreenData: List<DisplayableItem>
    ): Single<Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>> =
        userRepository.userId.flatMap { userId ->
            if (userId.isNullOrEmpty()) {
                // A null or empty user id counts as signed out; this error is not passed to
                // subscribers but is converted by onErrorReturn below.
                Single.error(NotAuthException())
            } else {
                changeFavoritesInteractor.subscribeStatusChange(id, type, isSubscribed).map {
                    // On success the list comes back as an unchanged snapshot copy, paired with
                    // the interactor's model and a null error.
                    Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>(currentScreenData.toList(), it, null)
                }
            }
        }.onErrorReturn {
            // Errors from the user id lookup, the sign-in check or the interactor all reach
            // subscribers as a normal emission: the list with the target item's flag inverted, no
            // model, and the caught throwable.
            Triple(changeFavorites(id, type, currentScreenData), null, it)
        }

    override fun changeFavorites(
        id: String,
        type: UserFavoriteType,
        currentScreenData: List<DisplayableItem>
    ): List<DisplayableItem> {
        // Only the first match is replaced; e.g. id "7" with TEAM matches a SearchTeamModel with
        // id "7" but not a SearchTournamentModel that shares that id.
        val index = currentScreenData.indexOfFirst(getSearchItemPredicate(id, type))
        if (index != -1) {
            return currentScreenData.toMutableList().apply {
                set(index, updateSearchItemFavoritesStatus(currentScreenData[index]))
            }
        }
        // When nothing matches, the same list instance is returned rather than a copy.
        return currentScreenData
    }

    private fun getSearchItemPredicate(
        id: String,
        type: UserFavoriteType
    ): (model: DisplayableItem) -> Boolean =
        when (type) {
            UserFavoriteType.TEAM -> {
                { it is SearchTeamModel && it.id == id }
            }
            UserFavoriteType.TOURNAMENT -> {
                { it is SearchTournamentModel && it.id == id }
            }
            UserFavoriteType.MATCH -> {
                { it is SearchMatchModel && it.id == id }
            }
            UserFavoriteType.USER -> {
                { it is SearchProfileModel && it.id == id }
            }
        }

    /**
     * Inverts isItemFavorite through a data-class copy, so the original element is left untouched;
     * any other item type is returned as it is.
     */
    private fun updateSearchItemFavoritesStatus(searchItem: DisplayableItem): DisplayableItem =
        when (searchItem) {
            is SearchTournamentModel ->
                searchItem.copy(isItemFavorite = !searchItem.isItemFavorite)
            is SearchTeamModel -> searchItem.copy(isItemFavorite = !searchItem.isItemFavorite)
            is SearchProfileModel -> searchItem.copy(isItemFavorite = !searchItem.isItemFavorite)
            else -> searchItem
        }
}
