/*
 * Runs the search screen's queries against SearchRepository and turns each result into a flat list
 * of rows with section headers, an empty-state row and the flags that shape first and last rows.
 * Every search Flowable first emits a single loader row and then the mapped result, and the
 * mapping also overwrites currentScreenData as a side effect. That list is the shared state:
 * favorite toggles and favorite-change events hand it to SearchFavoritesHelper, and the event path
 * writes the helper's answer back into it. The first non-empty result of each kind is kept and
 * shown again under the empty-state row when a later query finds nothing.
 */
package com.valvorix.betting.search.domain.interactor.search_list

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.search.domain.interactor.favorites_helper.SearchFavoritesHelper
import com.valvorix.betting.search.domain.model.SearchExtendedModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import com.valvorix.betting.search.domain.model.item.SearchAllTeamsItem
import com.valvorix.betting.search.domain.model.item.SearchAllUsersItem
import com.valvorix.betting.search.domain.model.item.SearchEmptyItem
import com.valvorix.betting.search.domain.model.item.SearchHeaderItem
import com.valvorix.betting.search.domain.model.item.SearchItem
import com.valvorix.betting.search.domain.model.item.SearchLoaderItem
import io.reactivex.Flowable
import io.reactivex.Single

class SearchListInteractorImpl(
    private val repository: SearchRepository,
    private val searchFavoritesHelper: SearchFavoritesHelper
) : SearchListInteractor {

    /**
     * Each of these is set once, from the first non-empty result of its kind, and is never reset
     * or replaced by later results.
     */
    private var firstSearchExtendedData: SearchExtendedModel? = null
    private var firstSearchTeamsData: List<SearchTeamModel>? = null
    private var firstSearchUsersData: List<SearchProfileModel>? = null
    private var firstSearchTournamentsData: List<SearchTournamentModel>? = null

    /**
     * Holds the rows of whichever search or favorite event was mapped last; its whole content is
     * replaced each time, never merged.
     */
    private val currentScreenData = mutableListOf<DisplayableItem>()

    /**
     * Emits the loader list first, then one mapped list when the repository Single succeeds; a
     * repository error reaches the subscriber after the loader.
     */
    override fun search(query: String) = repository
        .search(query, 3, 2, 2, 1)
        .map(::handleSearchExtendedModel)
        .toFlowable()
        .startWith(getLoaderItems())

    /**
     * Same loader-then-result shape as search, mapped by handleTeamsData.
     */
    override fun searchTeams(query: String) =
        repository
            .searchTeams(query, 50)
            .map(::handleTeamsData)
            .toFlowable()
            .startWith(getLoaderItems())

    override fun searchUsers(query: String) =
        repository
            .searchUsers(query, 50)
            .map(::handleUsersData)
            .toFlowable()
            .startWith(getLoaderItems())

    override fun searchTournaments(query: String) =
        repository
            .searchTournaments(query, 50)
            .map(::handleTournamentsData)
            .toFlowable()
            .startWith(getLoaderItems())

    /**
     * Passes the live currentScreenData rather than a copy, and unlike subscribeStatusChangedEvent
     * this path does not write the helper's result back into it here.
     */
    override fun changeSubscribeStatus(id: String, type: UserFavoriteType, isSubscribed: Boolean) =
        searchFavoritesHelper.changeSubscribeStatus(
            id,
            type,
            isSubscribed,
            currentScreenData
        )

    /**
     * fromCallable defers the work, so currentScreenData is read and replaced at subscription
     * time, not when this method is called.
     */
    override fun subscribeStatusChangedEvent(event: SearchChangeFavoritesEvent) =
        Single.fromCallable { changeFavorites(event.id, event.type) }

    private fun changeFavorites(id: String, type: UserFavoriteType) : List<DisplayableItem> {
        // A copy: with nothing to change the helper hands back currentScreenData itself, which
        // updateCurrentScreenData clears before it refills it.
        val items = searchFavoritesHelper.changeFavorites(id, type, currentScreenData).toList()
        updateCurrentScreenData(items)
        return items
    }

    /**
     * On an empty result this returns the empty row, followed by the saved teams under their
     * header if an earlier teams search found any. For example, a first query yields [A, B], which
     * is saved; a later query yields [] and the result is [Empty, Header(TEAMS), A, B].
     */
    private fun handleTeamsData(data: List<SearchTeamModel>): List<DisplayableItem> {
        val result: MutableList<DisplayableItem>
        if (data.isEmpty()) {
            result = mutableListOf(SearchEmptyItem())
            firstSearchTeamsData?.let {
                mapData(SearchHeaderItem(SearchTypeEnum.TEAMS), it)
                    ?.let(result::addAll)
            }
        } else {
            // toList copies the list but not the items, so the flags that mapData sets later also
            // land on the saved items.
            if (firstSearchTeamsData == null) firstSearchTeamsData = data.toList()
            result = mapData(SearchHeaderItem(SearchTypeEnum.TEAMS), data)
        }
        updateCurrentScreenData(result)
        return result
    }

    /**
     * Follows the same rules as handleTeamsData, using the users cache and the USERS header.
     */
    private fun handleUsersData(data: List<SearchProfileModel>): List<DisplayableItem> {
        val result: MutableList<DisplayableItem>
        if (data.isEmpty()) {
            result = mutableListOf(SearchEmptyItem())
            firstSearchUsersData?.let {
                mapData(SearchHeaderItem(SearchTypeEnum.USERS), it)
                    ?.let(result::addAll)
            }
        } else {
            if (firstSearchUsersData == null) firstSearchUsersData = data.toList()
            result = mapData(SearchHeaderItem(SearchTypeEnum.USERS), data)
        }
        updateCurrentScreenData(result)
        return result
    }

    /**
     * Follows the same rules as handleTeamsData, using the tournaments cache and the TOURNAMENTS
     * header.
     */
    private fun handleTournamentsData(data: List<SearchTournamentModel>): List<DisplayableItem> {
        val result: MutableList<DisplayableItem>
        if (data.isEmpty()) {
            result = mutableListOf(SearchEmptyItem())
            firstSearchTournamentsData?.let {
                mapData(SearchHeaderItem(SearchTypeEnum.TOURNAMENTS), it)
                    ?.let(result::addAll)
            }
        } else {
            if (firstSearchTournamentsData == null) firstSearchTournamentsData = data.toList()
            result = mapData(SearchHeaderItem(SearchTypeEnum.TOURNAMENTS), data)
        }
        updateCurrentScreenData(result)
        return result
    }

    /**
     * isEmpty chooses between the empty row plus the parsed saved model, and the parsed current
     * model; the saved model is taken only once.
     */
    private fun handleSearchExtendedModel(data: SearchExtendedModel): List<DisplayableItem> {
        val result: MutableList<DisplayableItem>
        if (data.isEmpty()) {
            result = mutableListOf(SearchEmptyItem())
            firstSearchExtendedData?.let(::parseExtendedSearchModel)?.let(result::addAll)
        } else {
            if (firstSearchExtendedData == null) {
                firstSearchExtendedData = data.copy()
            }
            result = parseExtendedSearchModel(data)
        }
        updateCurrentScreenData(result)

        return result
    }

    /**
     * Builds the sections in a fixed order (users, teams, matches, tournaments) and skips any that
     * are empty. Users and teams end with a see-all row, matches get no flags, and only
     * tournaments also mark their last item. For example, 2 users, no teams and 1 match give
     * [Header(USERS), u1, u2, AllUsers, Header(MATCH), m1].
     */
    private fun parseExtendedSearchModel(data: SearchExtendedModel) =
        mutableListOf<DisplayableItem>().apply {
            if (data.users.isNotEmpty()) {
                add(SearchHeaderItem(SearchTypeEnum.USERS))
                data.users.apply {
                    // first() and last() are reached only behind isNotEmpty; with a single item,
                    // both flags land on the same object.
                    first().first = true
                    last().hasBottomDivider = false
                }.also(::addAll)
                add(SearchAllUsersItem())
            }
            if (data.teams.isNotEmpty()) {
                add(SearchHeaderItem(SearchTypeEnum.TEAMS))
                data.teams.apply {
                    first().first = true
                    last().hasBottomDivider = false
                }.also(::addAll)
                add(SearchAllTeamsItem())
            }
            if (data.matches.isNotEmpty()) {
                add(SearchHeaderItem(SearchTypeEnum.MATCH))
                addAll(data.matches)
            }
            if (data.tournaments.isNotEmpty()) {
                add(SearchHeaderItem(SearchTypeEnum.TOURNAMENTS))
                data.tournaments.apply {
                    first().first = true
                    last().last = true
                    last().hasBottomDivider = false
                }.also(::addAll)
            }
        }

    /**
     * first() and last() throw on an empty list, so callers pass only non-empty results or a saved
     * list that was stored because it was non-empty. The header is always the first row.
     */
    private fun mapData(header: DisplayableItem, data: List<SearchItem>) =
        mutableListOf<DisplayableItem>().apply {
            add(header)
            data.apply {
                first().first = true
                last().last = true
                last().hasBottomDivider = false
            }.also(::addAll)
        }

    /**
     * Afterwards the list holds exactly data's rows, in the same order.
     */
    private fun updateCurrentScreenData(data: List<DisplayableItem>) {
        currentScreenData.clear()
        currentScreenData.addAll(data)
    }

    /**
     * Builds a fresh one-row list on each call and serves as the first emission of every search.
     */
    private fun getLoaderItems(): List<DisplayableItem> = listOf(SearchLoaderItem())
}
