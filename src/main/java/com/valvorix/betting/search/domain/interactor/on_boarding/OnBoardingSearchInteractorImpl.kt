/*
 * Runs onboarding searches and maps each response into a display list, which is emitted after a
 * single loader item. The latest mapped list is kept in currentScreenData, so subscribe changes
 * are resolved against what is on screen. Team and tournament results are interleaved, while user
 * results get a header and first/last markers.
 */
package com.valvorix.betting.search.domain.interactor.on_boarding

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.search.domain.interactor.favorites_helper.SearchFavoritesHelper
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import com.valvorix.betting.search.domain.model.item.SearchEmptyItem
import com.valvorix.betting.search.domain.model.item.SearchHeaderItem
import com.valvorix.betting.search.domain.model.item.SearchItem
import com.valvorix.betting.search.domain.model.item.SearchLoaderItem
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.Pair
import kotlin.Triple

class OnBoardingSearchInteractorImpl(
    private val repository: SearchRepository,
    private val searchFavoritesHelper: SearchFavoritesHelper
) : OnBoardingSearchInteractor {

    /**
     * Set from the first non-empty user response and never replaced; it is shown under the empty
     * item when a later query finds nothing.
     */
    private var firstSearchUsersData: List<SearchProfileModel>? = null
    /**
     * Captured once from the first team-and-tournament result, even when that result is empty.
     */
    private var firstSearchTeamsAndTournamentsData: List<DisplayableItem>? = null
    /**
     * Shared by both searches: whichever response was mapped last replaces its contents, and
     * changeSubscribeStatus passes it to the helper.
     */
    private val currentScreenData = mutableListOf<DisplayableItem>()

    /**
     * Emits the loader list first and then the mapped response; the loader list does not change
     * currentScreenData.
     */
    override fun searchUsers(query: String): Flowable<List<DisplayableItem>> =
        repository.searchUsers(query, 20).map {
            getUsersSearchData(it)
        }.toFlowable().startWith(getLoaderItems())

    override fun searchTeamsAndTournaments(query: String): Flowable<List<DisplayableItem>> =
        repository.searchTeamsAndTournaments(query, 20).map {
            mapTeamsAndTournamentsToList(it)
        }.toFlowable().startWith(getLoaderItems())

    override fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        isSubscribed: Boolean
    ): Single<Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>> =
        searchFavoritesHelper.changeSubscribeStatus(
            id,
            type,
            isSubscribed,
            currentScreenData
        )

    private fun mapTeamsAndTournamentsToList(pair: Pair<List<SearchTeamModel>, List<SearchTournamentModel>>): List<DisplayableItem> {
        val firstList = pair.first
        val secondList = pair.second
        // The longer list leads and ties go to tournaments: teams [T1,T2,T3] with tournaments [R1]
        // give T1,R1,T2,T3, while two of each give R1,T1,R2,T2.
        val twoPairedList =
            if (firstList.size > secondList.size) Pair(firstList, secondList) else Pair(
                secondList,
                firstList
            )
        val joinList = mutableListOf<DisplayableItem>()
        twoPairedList.first.forEachIndexed { index, item ->
            joinList.add(item)
            // Once the shorter list runs out, getOrNull returns null and only the longer list's
            // items are appended.
            twoPairedList.second.getOrNull(index)?.let {
                joinList.add(it)
            }
        }

        if (firstSearchTeamsAndTournamentsData == null) {
            firstSearchTeamsAndTournamentsData = joinList.toList()
        }

        updateCurrentScreenData(joinList)
        return joinList
    }

    private fun getUsersSearchData(users: List<SearchProfileModel>): List<DisplayableItem> =
        if (users.isEmpty()) {
            // For an empty response the empty item comes first, followed by the header and the
            // cached first users if a non-empty response was seen earlier.
            mutableListOf<DisplayableItem>().apply {
                add(SearchEmptyItem())
                firstSearchUsersData?.let {
                    addAll(
                        mapData(
                            SearchHeaderItem(SearchTypeEnum.USERS),
                            it
                        )
                    )
                }
            }
        } else {
            if (firstSearchUsersData == null) {
                firstSearchUsersData = users.toList()
            }
            mapData(
                SearchHeaderItem(SearchTypeEnum.USERS),
                users
            )
        }.also {
            updateCurrentScreenData(it)
        }

    /**
     * Sets first on the head item, and last plus no bottom divider on the tail item, changing the
     * items in place; a single item gets all three. The list must be non-empty and hold SearchItem
     * elements, or first() or the cast throws.
     */
    private fun mapData(title: DisplayableItem, list: List<DisplayableItem>): List<DisplayableItem> =
        mutableListOf<DisplayableItem>().apply {
            add(title)
            (list.first() as SearchItem).first = true
            (list.last() as SearchItem).apply {
                last = true
                hasBottomDivider = false
            }
            addAll(list)
        }

    private fun getLoaderItems() = listOf<DisplayableItem>(SearchLoaderItem())

    private fun updateCurrentScreenData(data: List<DisplayableItem>) {
        currentScreenData.clear()
        currentScreenData.addAll(data)
    }
}
