/*
 * Turns GraphQL responses about betting games into the display items and domain models the game
 * screens show, and turns user input back into GraphQL mutation inputs. A full game load goes
 * through transformFullGameInfo, which builds the rules, result and input sections and then the
 * forecast tree. Each parent forecast is followed by its first page of children and, when more
 * children exist, a trailing load-more row. Paging state for each parent's children is returned as
 * a map keyed by the parent id. Callers pass that state back into
 * transformLoadMoreChildrenForecasts, which returns the next page and the updated offset.
 */
package com.valvorix.betting.game_platform.data.mapper

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.valvorix.betting.GamesQuery
import com.valvorix.betting.LoadMoreGameChildrenForecastsQuery
import com.valvorix.betting.LoadMoreGameParentForecastsQuery
import com.valvorix.betting.WidgetsGamesQuery
import com.valvorix.betting.fragment.GameBetLineFragment
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.fragment.GameScoreFragment
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.game_platform.domain.model.ChildrenPagesInfoModel
import com.valvorix.betting.game_platform.domain.model.GameContentModel
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHasMoreChildrenModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.type.CreateGameBetLineInput
import com.valvorix.betting.type.CreateGameBetScoreInput
import com.valvorix.betting.type.GameType
import com.valvorix.betting.type.UpdateGameBetLineInput
import com.valvorix.betting.type.UpdateGameBetScoreInput
import com.valvorix.betting.users_rating.domain.model.item.SpaceItem

/**
 * Holds no mutable state; userMapper is used only to turn each forecast author's user fragment
 * into a profile model.
 */
class GamePlatformDataMapper(private val userMapper: ProfileModelDataMapper) {

    /**
     * Maps the widget query into one card per game, in response order.
     */
    fun transformWidgetData(response: Response<WidgetsGamesQuery.Data>): List<GameWidgetModel> {
        // If data, gamePlatform or games is null, the result is an empty list rather than an
        // error.
        val games = response.data?.gamePlatform?.games ?: return emptyList()

        return buildList(games.size) {
            // lastPlaceGame is true only for the final element; with three games only index 2 gets
            // it.
            games.forEachIndexed { index, game ->
                add(
                    GameWidgetModel(
                        id = game.id,
                        name = game.title,
                        prize = game.prize,
                        logoUrl = game.logoURL,
                        disclaimer = game.disclaimer,
                        bookUrl = game.bookmakerURL,
                        lastPlaceGame = index == games.lastIndex
                    )
                )
            }
        }
    }

    /**
     * Returns the screen items, whether more parent forecasts can be paged in, and the children
     * paging map. The Boolean comes from the parent bets' pageInfo.
     */
    fun transformFullGameInfo(
        game: GamesQuery.Game,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): Triple<List<DisplayableItem>, Boolean, Map<String, ChildrenPagesInfoModel>> {
        // Stays empty when the game has no bets; otherwise it holds only the parents that came
        // back with at least one child.
        val newChildrenInfoMap = mutableMapOf<String, ChildrenPagesInfoModel>()
        // Item order is fixed: rules header and body, optional result block, the input form, then
        // forecasts.
        val newItems = mutableListOf<DisplayableItem>().apply {
            add(GameHeaderTitleModel(GameHeaderType.RULES))
            add(GameContentModel(game.rules, type = GameHeaderType.RULES))

            // A result made only of whitespace counts as absent, so no result header is shown for
            // it.
            if (game.result.trim().isNotEmpty()) {
                add(GameHeaderTitleModel(GameHeaderType.RESULT))
                add(GameContentModel(game.result, type = GameHeaderType.RESULT))
                // The result block ends with a 40-unit spacer before the input form.
                add(SpaceItem(height = 40))
            }

            // Only GameType.LINE gets the line form; every other type, including any value added
            // later, falls back to the score form.
            if (game.type == GameType.LINE) add(LineGameInputModel()) else add(ScoreGameInputModel())

            // The forecasts header is added only when at least one bet exists, because
            // transformFullGameForecasts always starts with that header.
            if (game.bets.list.isNotEmpty()) {
                val forecastsData = transformFullGameForecasts(game, model, pageSize)
                addAll(forecastsData.first)
                newChildrenInfoMap.putAll(forecastsData.second)
            }
        }

        // hasNextPage refers to parent forecasts; paging for children is carried separately in the
        // map.
        return Triple(
            newItems,
            game.bets.pageInfo.fragments.pageInfoFragment.hasNextPage,
            newChildrenInfoMap
        )
    }

    /**
     * Handles a further page of parent forecasts. It mirrors transformFullGameForecasts but adds
     * no header and passes no isFirst, so no parent in an appended page is marked as the first.
     */
    fun transformLoadMoreData(
        game: LoadMoreGameParentForecastsQuery.Game,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): Triple<List<DisplayableItem>, Boolean, Map<String, ChildrenPagesInfoModel>> {
        val newChildrenInfoMap = mutableMapOf<String, ChildrenPagesInfoModel>()
        // Read before the items are built; it tells the caller whether yet another parent page
        // exists.
        val hasNextPage = game.bets.pageInfo.fragments.pageInfoFragment.hasNextPage
        val newGameItems = buildList {
            game.bets.list.forEach { parentGameForecast ->
                val betFragment = parentGameForecast.fragments.gameBetsWithoutChildFragment
                val betsFragment = betFragment.body.fragments

                // The offset starts at the number of children already received. For example, 5
                // children with totalCount 12 gives offset 5 and totalCount 12, and a null
                // totalCount becomes 0.
                if (parentGameForecast.childBets.list.isNotEmpty()) newChildrenInfoMap[betFragment.id] =
                    ChildrenPagesInfoModel(
                        offset = parentGameForecast.childBets.list.size,
                        totalCount = parentGameForecast.childBets.pageInfo.fragments.pageInfoFragment.totalCount
                            ?: 0
                    )

                // addAll returns a non-null Boolean, so the branch after ?: runs only when the
                // line fragment is null. A body with both fragments is treated as line.
                betsFragment.gameBetLineFragment?.let {
                    addAll(
                        transformLoadMoreParentLineForecast(
                            lineFragment = it,
                            bets = parentGameForecast.childBets,
                            betFragment = betFragment,
                            model = model,
                            pageSize = pageSize
                        )
                    )
                } ?: betsFragment.gameScoreFragment?.let {
                    // A bet with neither a line nor a score fragment adds no items. Its map entry
                    // above is still recorded if it had children.
                    addAll(
                        transformLoadMoreParentScoreForecast(
                            scoreFragment = it,
                            bets = parentGameForecast.childBets,
                            betFragment = betFragment,
                            model = model,
                            pageSize = pageSize
                        )
                    )
                }
            }
        }

        // The map holds entries only for parents in this page, so the caller merges it into its
        // existing state.
        return Triple(newGameItems, hasNextPage, newChildrenInfoMap)
    }

    /**
     * Loads the next page of children for a single parent. childrenPagesInfoModel must be the
     * state stored for that parent, and its offset is where this page starts.
     */
    fun transformLoadMoreChildrenForecasts(
        game: LoadMoreGameChildrenForecastsQuery.Game,
        model: ProfileExtendedModel?,
        pageSize: Int,
        childrenPagesInfoModel: ChildrenPagesInfoModel
    ): Pair<List<DisplayableItem>, ChildrenPagesInfoModel> {
        // Expects the response to hold exactly the requested parent; an empty list makes first()
        // throw.
        val parent = game.bets.list.first()
        val pageInfo = parent.childBets.pageInfo.fragments.pageInfoFragment
        val total = pageInfo.totalCount ?: 0
        // The check compares the total against one page, not against the number already shown.
        // With total 25 and pageSize 10, hasMore is true on every page.
        val hasMore = total > pageSize
        val items = buildList(parent.childBets.list.size) {
            parent.childBets.list.forEachIndexed { index, childForecast ->
                val fragment = childForecast.fragments.gameBetsWithoutChildFragment
                val body = fragment.body

                // The kind is chosen per child: a present score fragment means score, and anything
                // else is mapped as line, with empty fields if the line fragment is missing.
                add(
                    if (body.fragments.gameScoreFragment != null) {
                        transformScoreForecast(
                            fragment = fragment,
                            isOwn = model?.id == fragment.user.fragments.userInfoFragment.id,
                            isModerator = model?.roles?.moderator ?: false,
                            scoreFragment = body.fragments.gameScoreFragment,
                            parentId = parent.id,
                            isFirstChild = index == STARTING_INDEX_VALUE,
                            isLast = index == parent.childBets.list.lastIndex,
                            isLastWithoutMore = index == parent.childBets.list.lastIndex && !hasMore
                        )
                    } else {
                        // isFirstChild is true only for index 0 of this page, so each page of
                        // children again marks its first row.
                        transformLineForecast(
                            fragment = fragment,
                            isOwn = model?.id == fragment.user.fragments.userInfoFragment.id,
                            isModerator = model?.roles?.moderator ?: false,
                            lineFragment = body.fragments.gameBetLineFragment,
                            parentId = parent.id,
                            isFirstChild = index == STARTING_INDEX_VALUE,
                            isLast = index == parent.childBets.list.lastIndex,
                            isLastWithoutMore = index == parent.childBets.list.lastIndex && !hasMore
                        )
                    }
                )
            }
        }

        // The has-more row is sized from the old offset plus this page. With offset 10, 10 items
        // and total 25 at pageSize 10, the start is 20 and the row offers 5.
        val finalList = if (hasMore) transformHasMoreItem(
            pageInfoFragment = pageInfo,
            pageSize = pageSize,
            offset = childrenPagesInfoModel.offset,
            total = total,
            list = items,
            parentForecastId = parent.id
        ) else items
        // The old offset plus the number received. With offset 10 and 10 new children, the stored
        // offset becomes 20.
        val newOffset = childrenPagesInfoModel.offset + parent.childBets.list.size

        // totalCount is refreshed from this response, so a changed server total replaces the
        // stored one.
        return finalList to childrenPagesInfoModel.copy(
            offset = newOffset,
            totalCount = pageInfo.totalCount ?: 0
        )
    }

    /**
     * Maps a forecast that was just created or returned by a mutation. The current user is always
     * treated as the owner.
     */
    fun transformCreateBet(
        data: GameBetsWithoutChildFragment,
        isFirst: Boolean,
        parentId: String?
    ): GameForecast {
        return if (data.body.fragments.gameScoreFragment != null) {
            // Moderator rights come from the roles on the returned bet's user, not from a profile
            // model. No child position flags are set here.
            transformScoreForecast(
                fragment = data,
                isOwn = true,
                isModerator = data.user.fragments.userInfoFragment.hasRoles?.moderator ?: false,
                scoreFragment = data.body.fragments.gameScoreFragment,
                parentId = parentId,
                isFirst = isFirst
            )
        } else {
            transformLineForecast(
                fragment = data,
                isOwn = true,
                isModerator = data.user.fragments.userInfoFragment.hasRoles?.moderator ?: false,
                lineFragment = data.body.fragments.gameBetLineFragment,
                parentId = parentId,
                isFirst = isFirst
            )
        }
    }

    /**
     * Builds the forecasts section for a full game load: one header followed by every parent and
     * its children. It also returns the children paging map.
     */
    private fun transformFullGameForecasts(
        game: GamesQuery.Game,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): Pair<MutableList<DisplayableItem>, MutableMap<String, ChildrenPagesInfoModel>> {
        val newChildrenInfoMap = mutableMapOf<String, ChildrenPagesInfoModel>()
        val newItems = mutableListOf<DisplayableItem>().apply {
            // This header is always the first item, so callers add the result only when bets
            // exist.
            add(GameHeaderTitleModel(GameHeaderType.FORECASTS))
            // Only the parent at index 0 gets isFirst; parents added later through
            // transformLoadMoreData never do.
            game.bets.list.forEachIndexed { index, parentGameForecast ->
                val betFragment = parentGameForecast.fragments.gameBetsWithoutChildFragment
                val betsFragment = betFragment.body.fragments

                // Same offset and total rule as in transformLoadMoreData, applied to the first
                // page of children.
                if (parentGameForecast.childBets.list.isNotEmpty()) newChildrenInfoMap[betFragment.id] =
                    ChildrenPagesInfoModel(
                        offset = parentGameForecast.childBets.list.size,
                        totalCount = parentGameForecast.childBets.pageInfo.fragments.pageInfoFragment.totalCount
                            ?: 0
                    )

                // Line takes priority over score, the same as in transformLoadMoreData, and a bet
                // with neither fragment adds nothing.
                betsFragment.gameBetLineFragment?.let {
                    addAll(
                        transformFullGameParentLineForecast(
                            lineFragment = it,
                            bets = parentGameForecast.childBets,
                            betFragment = betFragment,
                            model = model,
                            pageSize = pageSize,
                            isFirst = index == STARTING_INDEX_VALUE
                        )
                    )
                } ?: betsFragment.gameScoreFragment?.let {
                    addAll(
                        transformFullGameParentScoreForecast(
                            scoreFragment = it,
                            bets = parentGameForecast.childBets,
                            betFragment = betFragment,
                            model = model,
                            pageSize = pageSize,
                            isFirst = index == STARTING_INDEX_VALUE
                        )
                    )
                }
            }
        }
        // The pair becomes the list and the map inside transformFullGameInfo.
        return newItems to newChildrenInfoMap
    }

    /**
     * Emits the score parent for a further page of parents, followed straight away by its child
     * rows.
     */
    private fun transformLoadMoreParentScoreForecast(
        scoreFragment: GameScoreFragment,
        bets: LoadMoreGameParentForecastsQuery.ChildBets,
        betFragment: GameBetsWithoutChildFragment,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        return mutableListOf<DisplayableItem>().apply {
            // The parent gets no parentId and no position flags.
            add(
                transformScoreForecast(
                    fragment = betFragment,
                    isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                    isModerator = model?.roles?.moderator ?: false,
                    scoreFragment = scoreFragment
                )
            )
            // The children are placed right after their parent, which is the layout the screen
            // reads as one group.
            addAll(
                transformChildrenScoreGameForecasts(
                    bets = bets,
                    parentForecastId = betFragment.id,
                    model = model,
                    pageSize = pageSize
                )
            )
        }
    }

    /**
     * Same as the load-more version, but it passes isFirst through so the opening parent of a full
     * load can be marked.
     */
    private fun transformFullGameParentScoreForecast(
        scoreFragment: GameScoreFragment,
        bets: GamesQuery.ChildBets,
        betFragment: GameBetsWithoutChildFragment,
        model: ProfileExtendedModel?,
        pageSize: Int,
        isFirst: Boolean
    ): List<DisplayableItem> {
        // The parent comes first and its children follow.
        return mutableListOf<DisplayableItem>().apply {
            add(
                transformScoreForecast(
                    fragment = betFragment,
                    isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                    isModerator = model?.roles?.moderator ?: false,
                    scoreFragment = scoreFragment,
                    isFirst = isFirst
                )
            )
            addAll(
                transformChildrenScoreGameForecasts(
                    bets = bets,
                    parentForecastId = betFragment.id,
                    model = model,
                    pageSize = pageSize
                )
            )
        }
    }

    /**
     * Emits the line parent for a further page of parents, followed by its child rows.
     */
    private fun transformLoadMoreParentLineForecast(
        lineFragment: GameBetLineFragment,
        bets: LoadMoreGameParentForecastsQuery.ChildBets,
        betFragment: GameBetsWithoutChildFragment,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        // The parent row is built without parentId or position flags.
        return mutableListOf<DisplayableItem>().apply {
            add(
                transformLineForecast(
                    fragment = betFragment,
                    isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                    isModerator = model?.roles?.moderator ?: false,
                    lineFragment = lineFragment
                )
            )
            addAll(
                transformChildrenLineGameForecasts(
                    bets = bets,
                    parentForecastId = betFragment.id,
                    model = model,
                    pageSize = pageSize
                )
            )
        }
    }

    /**
     * Line counterpart of transformFullGameParentScoreForecast, with isFirst passed through.
     */
    private fun transformFullGameParentLineForecast(
        lineFragment: GameBetLineFragment,
        bets: GamesQuery.ChildBets,
        betFragment: GameBetsWithoutChildFragment,
        model: ProfileExtendedModel?,
        pageSize: Int,
        isFirst: Boolean
    ): List<DisplayableItem> {
        // The parent comes first and its children follow.
        return mutableListOf<DisplayableItem>().apply {
            add(
                transformLineForecast(
                    fragment = betFragment,
                    isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                    isModerator = model?.roles?.moderator ?: false,
                    lineFragment = lineFragment,
                    isFirst = isFirst
                )
            )
            addAll(
                transformChildrenLineGameForecasts(
                    bets = bets,
                    parentForecastId = betFragment.id,
                    model = model,
                    pageSize = pageSize
                )
            )
        }
    }

    /**
     * Maps the first page of children for the load-more-parents query. It is an overload because
     * each query generates its own ChildBets type.
     */
    private fun transformChildrenLineGameForecasts(
        bets: LoadMoreGameParentForecastsQuery.ChildBets,
        parentForecastId: String,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        val pageInfo = bets.pageInfo.fragments.pageInfoFragment
        val total = pageInfo.totalCount ?: 0
        // More children count as available whenever the total exceeds one page, regardless of how
        // many arrived.
        val hasMore = total > pageSize

        val games = buildList(bets.list.size) {
            // Items are collected through add inside the builder, and the list returned by
            // mapIndexed is not used.
            bets.list.mapIndexed { index, forecast ->
                val betFragment = forecast.fragments.gameBetsWithoutChildFragment
                // Read directly from the body; a child with no line fragment gets empty strings in
                // transformLineForecast.
                val lineFragment = betFragment.body.fragments.gameBetLineFragment
                // With an empty child list nothing is added here, and the result is empty unless
                // hasMore appends the load-more row.
                add(
                    transformLineForecast(
                        fragment = betFragment,
                        isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                        isModerator = model?.roles?.moderator ?: false,
                        lineFragment = lineFragment,
                        parentId = parentForecastId,
                        isFirstChild = index == STARTING_INDEX_VALUE,
                        isLast = index == bets.list.lastIndex,
                        isLastWithoutMore = index == bets.list.lastIndex && !hasMore
                    )
                )
            }
        }

        // The offset is 0 because this is the first page of children. With total 12, pageSize 5
        // and 5 items, the row offers 5 more.
        return (@Suppress("KotlinConstantConditions") if (hasMore) transformHasMoreItem(
            pageInfoFragment = bets.pageInfo.fragments.pageInfoFragment,
            pageSize = pageSize,
            offset = STARTING_INDEX_VALUE,
            total = total,
            list = games,
            parentForecastId = parentForecastId
        ) else games)
    }

    /**
     * Same logic as the overload above, for the full game query's ChildBets type.
     */
    private fun transformChildrenLineGameForecasts(
        bets: GamesQuery.ChildBets,
        parentForecastId: String,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        val pageInfo = bets.pageInfo.fragments.pageInfoFragment
        val total = pageInfo.totalCount ?: 0
        // True when the total is larger than one page.
        val hasMore = total > pageSize

        val games = buildList(bets.list.size) {
            bets.list.mapIndexed { index, forecast ->
                val betFragment = forecast.fragments.gameBetsWithoutChildFragment
                val lineFragment = betFragment.body.fragments.gameBetLineFragment
                add(
                    transformLineForecast(
                        fragment = betFragment,
                        isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                        isModerator = model?.roles?.moderator ?: false,
                        lineFragment = lineFragment,
                        parentId = parentForecastId,
                        isFirstChild = index == STARTING_INDEX_VALUE,
                        isLast = index == bets.list.lastIndex,
                        isLastWithoutMore = index == bets.list.lastIndex && !hasMore
                    )
                )
            }
        }

        // The offset is 0 here as well, because these children are the first ones shown under the
        // parent.
        return (@Suppress("KotlinConstantConditions") if (hasMore) transformHasMoreItem(
            pageInfoFragment = bets.pageInfo.fragments.pageInfoFragment,
            pageSize = pageSize,
            offset = STARTING_INDEX_VALUE,
            total = total,
            list = games,
            parentForecastId = parentForecastId
        ) else games)
    }

    /**
     * Score counterpart for the full game query. Every child is mapped as a score forecast without
     * checking its body kind.
     */
    private fun transformChildrenScoreGameForecasts(
        bets: GamesQuery.ChildBets,
        parentForecastId: String,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        val pageInfo = bets.pageInfo.fragments.pageInfoFragment
        val total = pageInfo.totalCount ?: 0
        // Same page-size comparison as the line versions.
        val hasMore = total > pageSize

        val games = buildList(bets.list.size) {
            bets.list.mapIndexed { index, forecast ->
                val betFragment = forecast.fragments.gameBetsWithoutChildFragment
                // A null score fragment leads to empty home, away and score strings in the mapped
                // forecast.
                val scoreFragment = betFragment.body.fragments.gameScoreFragment
                add(
                    transformScoreForecast(
                        fragment = betFragment,
                        isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                        isModerator = model?.roles?.moderator ?: false,
                        scoreFragment = scoreFragment,
                        parentId = parentForecastId,
                        isFirstChild = index == STARTING_INDEX_VALUE,
                        isLast = index == bets.list.lastIndex,
                        isLastWithoutMore = index == bets.list.lastIndex && !hasMore
                    )
                )
            }
        }

        // Appends the load-more row only when the total exceeds one page, starting from offset 0.
        return (@Suppress("KotlinConstantConditions") if (hasMore) transformHasMoreItem(
            pageInfoFragment = bets.pageInfo.fragments.pageInfoFragment,
            pageSize = pageSize,
            offset = STARTING_INDEX_VALUE,
            total = total,
            list = games,
            parentForecastId = parentForecastId
        ) else games)
    }

    /**
     * Score counterpart for the load-more-parents query.
     */
    private fun transformChildrenScoreGameForecasts(
        bets: LoadMoreGameParentForecastsQuery.ChildBets,
        parentForecastId: String,
        model: ProfileExtendedModel?,
        pageSize: Int
    ): List<DisplayableItem> {
        val pageInfo = bets.pageInfo.fragments.pageInfoFragment
        val total = pageInfo.totalCount ?: 0
        // True when the total is larger than one page.
        val hasMore = total > pageSize

        val games = buildList(bets.list.size) {
            bets.list.mapIndexed { index, forecast ->
                val betFragment = forecast.fragments.gameBetsWithoutChildFragment
                val scoreFragment = betFragment.body.fragments.gameScoreFragment
                add(
                    transformScoreForecast(
                        fragment = betFragment,
                        isOwn = model?.id == betFragment.user.fragments.userInfoFragment.id,
                        isModerator = model?.roles?.moderator ?: false,
                        scoreFragment = scoreFragment,
                        parentId = parentForecastId,
                        isFirstChild = index == STARTING_INDEX_VALUE,
                        isLast = index == bets.list.lastIndex,
                        isLastWithoutMore = index == bets.list.lastIndex && !hasMore
                    )
                )
            }
        }

        // Appends the load-more row only when the total exceeds one page, starting from offset 0.
        return (@Suppress("KotlinConstantConditions") if (hasMore) transformHasMoreItem(
            pageInfoFragment = bets.pageInfo.fragments.pageInfoFragment,
            pageSize = pageSize,
            offset = STARTING_INDEX_VALUE,
            total = total,
            list = games,
            parentForecastId = parentForecastId
        ) else games)
    }

    /**
     * The one place a line forecast model is built. Every default is false or null, so a caller
     * sets only the flags that apply to its position.
     */
    private fun transformLineForecast(
        fragment: GameBetsWithoutChildFragment,
        isOwn: Boolean,
        isModerator: Boolean,
        lineFragment: GameBetLineFragment?,
        parentId: String? = null,
        isFirst: Boolean = false,
        isLast: Boolean = false,
        isFirstChild: Boolean = false,
        isLastWithoutMore: Boolean = false
    ): GameLineForecast {
        // isLast maps to lastChildForecast, and isFirst marks a parent rather than a child.
        return GameLineForecast(
            id = fragment.id,
            user = userMapper.transformNonNull(fragment.user.fragments.userInfoFragment),
            parentId = parentId,
            firstChildForecast = isFirstChild,
            lastChildForecast = isLast,
            firstParentForecast = isFirst,
            lastForecastWithoutLoadMore = isLastWithoutMore,
            editEnable = isModerator,
            creatingTime = fragment.ctime.toLong(),
            selfForecast = isOwn,
            gameInput = LineGameInputModel(
                homeName = lineFragment?.home ?: "",
                awayName = lineFragment?.away ?: "",
                lineName = lineFragment?.line ?: ""
            )
        )
    }

    /**
     * Score counterpart of transformLineForecast, with the same flag mapping and defaults.
     */
    private fun transformScoreForecast(
        fragment: GameBetsWithoutChildFragment,
        isOwn: Boolean,
        isModerator: Boolean,
        scoreFragment: GameScoreFragment?,
        parentId: String? = null,
        isFirst: Boolean = false,
        isLast: Boolean = false,
        isFirstChild: Boolean = false,
        isLastWithoutMore: Boolean = false
    ): GameScoreForecast {
        // Null score fragment fields become empty strings, including the two scores, which are
        // kept as strings.
        return GameScoreForecast(
            id = fragment.id,
            user = userMapper.transformNonNull(fragment.user.fragments.userInfoFragment),
            parentId = parentId,
            firstChildForecast = isFirstChild,
            lastChildForecast = isLast,
            firstParentForecast = isFirst,
            lastForecastWithoutLoadMore = isLastWithoutMore,
            editEnable = isModerator,
            creatingTime = fragment.ctime.toLong(),
            selfForecast = isOwn,
            gameInput = ScoreGameInputModel(
                homeName = scoreFragment?.home ?: "",
                awayName = scoreFragment?.away ?: "",
                homeScore = scoreFragment?.scoreHome ?: "",
                awayScore = scoreFragment?.scoreAway ?: ""
            )
        )
    }

    /**
     * Appends one load-more row after the given child rows and works out how many children that
     * row offers to load.
     */
    private fun transformHasMoreItem(
        pageInfoFragment: PageInfoFragment,
        pageSize: Int,
        offset: Int,
        total: Int,
        list: List<GameForecast>,
        parentForecastId: String
    ): List<DisplayableItem> {
        // The index of the first child not yet shown: the earlier offset plus the rows in this
        // batch.
        val startLoadingIndex = offset + list.size
        val pageToLoad = when {
            // The checks run in order. With no next page the count is 0, even if the total
            // suggests more remain.
            !pageInfoFragment.hasNextPage -> 0
            // A partial last page offers only the remainder. With total 23, start 20 and pageSize
            // 10, it offers 3; otherwise a full pageSize is offered.
            total - startLoadingIndex <= pageSize -> total - startLoadingIndex
            else -> pageSize
        }
        // The row is appended even when hasNextPage is false; its hasMore field then carries
        // false.
        val forecasts = list + GameHasMoreChildrenModel(
            hasMore = pageInfoFragment.hasNextPage,
            parentId = parentForecastId,
            countForShowInLoadMore = pageToLoad
        )
        // The forecasts stay in order and the load-more row is always last.
        return forecasts
    }

    /**
     * Builds a create input from form data with no parent id, so the new forecast is created
     * without a parent.
     */
    fun createGameLineInput(
        gameId: String,
        lineGameInputModel: LineGameInputModel
    ): CreateGameBetLineInput {
        return createGameLineInput(
            gameId = gameId,
            homeTeam = lineGameInputModel.homeName,
            awayTeam = lineGameInputModel.awayName,
            line = lineGameInputModel.lineName
        )
    }

    /**
     * Score counterpart; it also leaves the parent id unset.
     */
    fun createGameScoreInput(
        gameId: String,
        scoreGameInputModel: ScoreGameInputModel
    ): CreateGameBetScoreInput {
        return createGameScoreInput(
            gameId = gameId,
            homeTeam = scoreGameInputModel.homeName,
            awayTeam = scoreGameInputModel.awayName,
            homeTeamScore = scoreGameInputModel.homeScore,
            awayTeamScore = scoreGameInputModel.awayScore
        )
    }

    /**
     * optionalValue is sent as parentID. It is null in both model-based overloads above, and a
     * caller replying to a forecast passes the parent id here.
     */
    fun createGameLineInput(
        gameId: String,
        homeTeam: String,
        awayTeam: String,
        line: String,
        optionalValue: String? = null
    ): CreateGameBetLineInput {
        // The parent id is wrapped with Apollo's Input.optional, while the other fields are passed
        // as plain values.
        return CreateGameBetLineInput(
            gameID = gameId,
            home = homeTeam,
            away = awayTeam,
            line = line,
            parentID = Input.optional(optionalValue)
        )
    }

    /**
     * Score counterpart of the line create input; the score values are sent as strings.
     */
    fun createGameScoreInput(
        gameId: String,
        homeTeam: String,
        awayTeam: String,
        homeTeamScore: String,
        awayTeamScore: String,
        optionalValue: String? = null
    ): CreateGameBetScoreInput {
        // The parent id is wrapped with Input.optional, the same as for line input.
        return CreateGameBetScoreInput(
            gameID = gameId,
            home = homeTeam,
            away = awayTeam,
            scoreHome = homeTeamScore,
            scoreAway = awayTeamScore,
            parentID = Input.optional(optionalValue)
        )
    }

    /**
     * The update is keyed only by the forecast id, and the parent link is not sent.
     */
    fun createUpdateGameLineInput(
        forecast: GameLineForecast
    ): UpdateGameBetLineInput {
        return UpdateGameBetLineInput(
            id = forecast.id,
            home = forecast.gameInput.homeName,
            away = forecast.gameInput.awayName,
            line = forecast.gameInput.lineName
        )
    }

    /**
     * Score update; it sends the current team names and both scores from the edited forecast.
     */
    fun createUpdateGameScoreInput(
        forecast: GameScoreForecast
    ): UpdateGameBetScoreInput {
        return UpdateGameBetScoreInput(
            id = forecast.id,
            home = forecast.gameInput.homeName,
            away = forecast.gameInput.awayName,
            scoreHome = forecast.gameInput.homeScore,
            scoreAway = forecast.gameInput.awayScore
        )
    }

    /**
     * Copies the game's title, prize, logo, disclaimer and bookmaker link into the header model.
     */
    fun transformHeaderModel(
        data: GamesQuery.Game
    ): GameHeaderModel {
        return GameHeaderModel(
            gameId = data.id,
            gameName = data.title,
            gamePrize = data.prize,
            logoUrl = data.logoURL,
            disclaimer = data.disclaimer,
            bookUrl = data.bookmakerURL
        )
    }

    private companion object {
        /**
         * Used both as the index that marks a first item and as the starting offset for a first
         * page of children.
         */
        private const val STARTING_INDEX_VALUE = 0
    }
}
