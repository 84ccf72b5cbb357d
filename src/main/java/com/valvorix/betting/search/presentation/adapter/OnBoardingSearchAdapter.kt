/*
 * Builds the onboarding search grid's adapter. The one favorite listener is shared by the team,
 * tournament and user rows, which call it with an id, a favorite type and a flag. Delegates are
 * asked in the listed order, and items that none of them claims go to FallbackDelegate.
 */
package com.valvorix.betting.search.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.presentation.adapter.delegate.OnBoardingSearchDelegates
import com.valvorix.betting.search.presentation.adapter.delegate.SearchEmptyDelegate
import com.valvorix.betting.search.presentation.adapter.delegate.SearchHeaderDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The onboarding search pages' grid of users, teams and tournaments to follow.
 */
class OnBoardingSearchAdapter(
    favoriteClickListener: (id: String, type: UserFavoriteType, isFavorite: Boolean) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        OnBoardingSearchDelegates.onBoardingLoaderSearchDelegate(),
        OnBoardingSearchDelegates.onBoardingTeamSearchDelegate(favoriteClickListener),
        OnBoardingSearchDelegates.onBoardingTourSearchDelegate(favoriteClickListener),
        OnBoardingSearchDelegates.onBoardingUserSearchDelegate(favoriteClickListener),
        SearchHeaderDelegate(),
        SearchEmptyDelegate()
    ).apply { setFallbackDelegate(FallbackDelegate()) }
) {

    fun setData(list: List<DisplayableItem>) {
        // setItems submits the list to AsyncListDiffer, which diffs it with
        // DisplayableItemsDiffCallback off the main thread before the rows change.
        setItems(list)
    }
}
