/*
 * Builds the search screen's adapter from five listeners. favoritesClickListener is shared by the
 * user, team, tournament and match rows, while opening a profile goes only to user rows and
 * opening a match only to match rows. The manager asks the delegates in the order passed, so the
 * first one that claims an item draws it. Anything unclaimed goes to FallbackDelegate.
 */
package com.valvorix.betting.search.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchMatchModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.presentation.adapter.delegate.SearchAllTeamsDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchAllUsersDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchEmptyDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchHeaderDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchLoaderDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchMatchDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchTeamDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchTournamentDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchUserDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The search screen's list: group headers, users, teams, matches, tournaments, the "see all" rows,
 * the loader and the empty row.
 */
class SearchListAdapter(
    seeAllTeamsClickListener: () -> Unit,
    seeAllUsersClickListener: () -> Unit,
    openProfileListener: (SearchProfileModel) -> Unit,
    openMatchClickListener: (SearchMatchModel) -> Unit,
    favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit,
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        SearchHeaderDelegate(),
        SearchUserDelegate(openProfileListener, favoritesClickListener),
        SearchTeamDelegate(favoritesClickListener),
        SearchTournamentDelegate(favoritesClickListener),
        SearchMatchDelegate(openMatchClickListener, favoritesClickListener),
        SearchAllTeamsDelegate(seeAllTeamsClickListener),
        SearchAllUsersDelegate(seeAllUsersClickListener),
        SearchLoaderDelegate(),
        SearchEmptyDelegate()
    ).apply { setFallbackDelegate(FallbackDelegate()) }
) {

    fun setData(list: List<DisplayableItem>) {
        // The rows change only after AsyncListDiffer finishes its background diff of this list,
        // and a list set before then supersedes it.
        setItems(list)
    }
}
