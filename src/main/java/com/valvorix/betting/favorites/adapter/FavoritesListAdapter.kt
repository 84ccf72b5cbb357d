/*
 * Builds the single adapter for the favorites screen: each DisplayableItem row goes to one of
 * eight delegates by its kind, and the screen's callbacks are passed down to the rows that raise
 * them. Lists given to setData are diffed with DisplayableItemsDiffCallback on a background thread
 * before the shown rows change. Any item that no delegate accepts is drawn by the fallback
 * delegate.
 */
package com.valvorix.betting.favorites.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.favorites.delegate.FavoritesEmptyDelegate
import com.valvorix.betting.favorites.delegate.FavoritesMatchCardEndedDelegate
import com.valvorix.betting.favorites.delegate.FavoritesMatchCardLiveDelegate
import com.valvorix.betting.favorites.delegate.FavoritesMatchCardNotStartedDelegate
import com.valvorix.betting.favorites.delegate.FavoritesProgressDelegate
import com.valvorix.betting.favorites.delegate.FavoritesTeamsDelegate
import com.valvorix.betting.favorites.delegate.FavoritesTitleDelegate
import com.valvorix.betting.favorites.delegate.FavoritesToursDelegate
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * openSearchListener is shared by the title and empty-state rows. The not-started and live match
 * cards take the open, bet and favorite-toggle callbacks, while the ended card takes only the open
 * callback.
 */
class FavoritesListAdapter(
    onRemoveTeamClickListener: (TeamModel, Int) -> Unit,
    onRemoveTourClickListener: (NewTournamentModel, Int) -> Unit,
    openMatchClickListener: (MatchStatModel) -> Unit,
    openSearchListener: (SearchTypeEnum) -> Unit,
    betClickListener: (NewOddsModel, Boolean) -> Unit,
    changeMatchFavorites: (String, String, Boolean) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        FavoritesTitleDelegate.favoritesTitleDelegate(openSearchListener),
        FavoritesToursDelegate.favoritesToursDelegate(onRemoveTourClickListener),
        FavoritesTeamsDelegate.favoritesTeamsDelegate(onRemoveTeamClickListener),
        FavoritesProgressDelegate.favoritesProgressDelegate(),
        FavoritesEmptyDelegate.favoritesEmptyDelegate(openSearchListener),
        FavoritesMatchCardEndedDelegate(openMatchClickListener),
        FavoritesMatchCardNotStartedDelegate(
            openMatchClickListener,
            betClickListener,
            changeMatchFavorites
        ),
        FavoritesMatchCardLiveDelegate(
            openMatchClickListener,
            betClickListener,
            changeMatchFavorites
        )
    ).apply {
        /**
         * Without a fallback, an item type that no delegate claims would make the manager throw
         * while creating or binding its row.
         */
        setFallbackDelegate(FallbackDelegate())
    }
) {

    // The rows change only once the async diff of the new list finishes.
    fun setData(list: List<DisplayableItem>) = setItems(list)
}
