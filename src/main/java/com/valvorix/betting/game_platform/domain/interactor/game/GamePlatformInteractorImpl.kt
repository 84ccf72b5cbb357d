/*
 * Keeps the screen state for one game's forecast feed: a header, parent forecasts paged ten at a
 * time, and child answers paged in threes under each parent. Every loading flow first emits a
 * placeholder or loader state, then the result or an error state, and each emission is written
 * back into currentScreenData through updateScreenData. Each later edit (hide, replace, bet,
 * answer) starts from a copy of that stored list, so results depend on earlier emissions having
 * been collected. The offset field and childrenOffsetMap hold the parent and per-parent child
 * paging positions between calls, and cleanDataLoad resets both.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.game_platform.domain.model.ChildrenPagesInfoModel
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHasMoreChildrenModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.game_platform.domain.repository.GamePlatformRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.UserRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Interactor that holds the feed's screen state between calls and builds each new item list from
 * the stored one.
 */
internal class GamePlatformInteractorImpl(
    private val gamePlatformRepository: GamePlatformRepository,
    private val userRepository: UserRepository,
    private val complaintRepository: ComplaintRepository,
    private val dispatchersProvider: DispatchersProvider
) : GamePlatformInteractor {

    /**
     * Offset of the next page of parent forecasts; it moves up by 10 after each successful page
     * and is reset only by cleanDataLoad.
     */
    private var offset = 0

    /**
     * Last state handed to the screen; every list edit below starts from a mutable copy of its
     * data.
     */
    private var currentScreenData = GamePlatformGameDataModel(
        hasMore = false,
        error = null,
        loading = false,
        data = emptyList()
    )

    /**
     * Child paging info keyed by parent forecast id; methods that read it with !! throw if the
     * parent has no entry.
     */
    private val childrenOffsetMap = mutableMapOf<String, ChildrenPagesInfoModel>()

    override fun cleanDataLoad(gameId: String): Flow<GamePlatformGameDataModel> {
        // These resets run when cleanDataLoad is called, not when the returned flow is collected,
        // because only the flow itself is lazy.
        offset = 0
        childrenOffsetMap.clear()
        // catch sits after map so it handles both repository and mapping failures, replacing the
        // list with a single ErrorItem state.
        return gamePlatformRepository.loadGame(gameId).map {
            handleCleanDataLoad(it)
        }.catch {
            AppLogger.error(it)
            emit(getFullErrorData(it))
        }.onStart {
            // onStart comes before onEach, so the four-placeholder loader state is also stored as
            // currentScreenData before any result.
            emit(getFullLoaderData())
        }.onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())
    }

    override fun loadMoreForecasts(gameId: String): Flow<GamePlatformGameDataModel> {
        return gamePlatformRepository.loadMoreParentForecasts(
            gameId = gameId,
            offset = offset
        ).map {
            handleLoadMoreParentForecastsResult(it)
        }.catch {
            AppLogger.error(it)
            emit(getLoadMoreParentForecastsErrorData(it))
        }.onStart {
            emit(getLoadMoreParentForecastsWithLoaderData())
        }.onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())
    }

    override fun loadMoreChildForecasts(
        parentId: String,
        gameId: String
    ): Flow<Pair<List<DisplayableItem>, Throwable?>> {
        // Position of the parent among top-level forecasts only, or -1 if it is not in the current
        // list.
        val childOffset = findParentOffset(parentId)
        // The !! lookup runs at call time, so a parent with no paging entry throws before any flow
        // is returned.
        return gamePlatformRepository.loadMoreChildrenForecasts(
            gameId = gameId,
            parentOffset = childOffset,
            pageInfoModel = childrenOffsetMap[parentId]!!
        ).map {
            handleLoadMoreChildrenForecastsResult(it, parentId)
        }.catch {
            AppLogger.error(it)
            emit(getLoadMoreChildrenForecastsErrorData(it, parentId))
        }.onStart {
            emit(getLoadMoreChildrenForecastsWithLoaderData(parentId))
        }.onEach {
            updateScreenData(it.first)
        }.flowOn(dispatchersProvider.io())
    }

    /**
     * Collapses a parent's expanded children back to its first page of three and restores the
     * "load more" item after them.
     */
    override fun hideChildForecasts(
        gameId: String,
        parentId: String
    ): Flow<List<DisplayableItem>> {
        val data = currentScreenData.data.toMutableList()
        var removedChildPosition = 0
        var lastChildPosition = 0
        // Records the index of the parent's first child and the index of the parent's
        // GameHasMoreChildrenModel found after it.
        for ((i, el) in data.withIndex()) {
            // An index of 0 also serves as "not found", so only the parent's first child sets
            // removedChildPosition.
            if (el is GameForecast && el.parentId == parentId) {
                if (removedChildPosition == 0) removedChildPosition = i
            }
            if (removedChildPosition != 0) {
                if (el is GameHasMoreChildrenModel && el.parentId == parentId) {
                    lastChildPosition = i
                }
            }
        }
        // Keep only the first page of three children
        while (lastChildPosition - removedChildPosition >= 3) {
            // Example: first child at 6 and its GameHasMoreChildrenModel at 11; indices 11, 10 and
            // 9 are removed, the loop stops at 8, and children 6 to 8 remain.
            data.removeAt(lastChildPosition)
            lastChildPosition--
        }
        // Paging for this parent is reset to three shown children; this throws if the parent has
        // no entry in the map.
        childrenOffsetMap[parentId] = childrenOffsetMap[parentId]?.copy(offset = 3)!!
        val pageInfoModelMap = childrenOffsetMap[parentId]!!
        // Example: totalCount 5 gives childrenLeft 2, so the restored item offers 2; with
        // totalCount 9 it offers the cap of 3.
        val childrenLeft = pageInfoModelMap.totalCount - pageInfoModelMap.offset
        data.add(
            index = lastChildPosition + 1,
            element = GameHasMoreChildrenModel(
                hasMore = true,
                parentId = parentId,
                countForShowInLoadMore = if (childrenLeft < 3) childrenLeft else 3
            )
        )
        return flowOf(data).onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.default())
    }

    /**
     * Replaces the forecast with the same id in place; if none matches, the unchanged list is
     * still emitted and stored.
     */
    override fun forecastDataChanged(gameForecast: GameForecast): Flow<List<DisplayableItem>> {
        val data = currentScreenData.data.toMutableList()
        val position = data.indexOfFirst { displayableItem ->
            displayableItem is GameForecast && displayableItem.id == gameForecast.id
        }
        if (position != -1) {
            data.removeAt(position)
            data.add(position, gameForecast)
        }
        return flowOf(data).onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())
    }

    /**
     * Sends a new parent score forecast; on error the stored screen state is left untouched and
     * only the error is returned.
     */
    override suspend fun makeParentScoreBet(
        gameId: String,
        scoreGameInputModel: ScoreGameInputModel
    ): OperationResult<List<DisplayableItem>> {
        return withContext(dispatchersProvider.io()) {
            when (val result = gamePlatformRepository.makeScoreBet(gameId, scoreGameInputModel)) {
                is OperationResult.Error -> OperationResult.Error(result.error)
                is OperationResult.Success -> {
                    // The new list is built from currentScreenData before it is replaced, so the
                    // stored state must be current when the bet succeeds.
                    val newData = handleMakeScoreForecast(scoreGameInputModel, result)
                    updateScreenData(newData)
                    OperationResult.Success(newData)
                }
            }
        }
    }

    /**
     * Line-forecast counterpart of makeParentScoreBet with the same error and state handling.
     */
    override suspend fun makeParentLineBet(
        gameId: String,
        lineGameInputModel: LineGameInputModel
    ): OperationResult<List<DisplayableItem>> {
        return withContext(dispatchersProvider.io()) {
            when (val result = gamePlatformRepository.makeLineBet(gameId, lineGameInputModel)) {
                is OperationResult.Error -> OperationResult.Error(result.error)
                is OperationResult.Success -> {
                    val newData = handleMakeLineForecast(lineGameInputModel, result)
                    updateScreenData(newData)
                    OperationResult.Success(newData)
                }
            }
        }
    }

    override suspend fun makeAnswerBet(
        gameId: String,
        answer: String,
        forecast: GameForecast,
        comment: String?
    ): OperationResult<List<DisplayableItem>> {
        // Delegates to another makeAnswerBet overload with a null comment passed on as an empty
        // string.
        return withContext(dispatchersProvider.io()) {
            // Score answers take both inputs, line answers only the first (MakeAnswerBet.kt).
            makeAnswerBet(forecast, gameId, answer, comment ?: "")
        }
    }

    /**
     * Files a complaint against a forecast as a BET_GAME object; any thrown error is logged and
     * returned as OperationResult.Error.
     */
    override suspend fun complaint(forecastId: String, type: ComplaintType): OperationResult<Unit> {
        return withContext(dispatchersProvider.io()) {
            try {
                complaintRepository.complaintCoroutine(
                    objectId = forecastId,
                    objectClass = ComplaintObjectClass.BET_GAME,
                    type = type
                )
                OperationResult.Success(Unit)
            } catch (e: Throwable) {
                AppLogger.error(e)
                OperationResult.Error(e)
            }
        }
    }

    override suspend fun isUserAuthorized(): Boolean {
        return withContext(dispatchersProvider.io()) {
            // A user counts as authorized exactly when a profile is present.
            userRepository.userProfile != null
        }
    }

    /**
     * Posts a line answer under a parent forecast, passing the team names from the parent's
     * gameInput, and splices the reply into the stored list on success.
     */
    internal suspend fun makeLineAnswer(
        gameId: String,
        forecast: GameLineForecast,
        answer: String
    ): OperationResult<List<DisplayableItem>> {
        return when (val result = gamePlatformRepository.makeAnswerLineBet(
            gameId,
            forecast.id,
            forecast.gameInput.homeName,
            forecast.gameInput.awayName,
            answer
        )) {
            is OperationResult.Error -> OperationResult.Error(result.error)
            is OperationResult.Success -> {
                // The reply is inserted after the parent and the parent's paging counts are
                // increased; see handleMakeLineAnswer.
                val newData = handleMakeLineAnswer(forecast, result.data)
                updateScreenData(newData)
                OperationResult.Success(newData)
            }
        }
    }

    /**
     * Score counterpart of makeLineAnswer, which also forwards a comment, sending an empty string
     * when it is null.
     */
    internal suspend fun makeScoreAnswer(
        gameId: String,
        forecast: GameScoreForecast,
        answer: String,
        comment: String?
    ): OperationResult<List<DisplayableItem>> {
        return when (val result = gamePlatformRepository.makeAnswerScoreBet(
            gameId,
            forecast.id,
            forecast.gameInput.homeName,
            forecast.gameInput.awayName,
            answer,
            comment ?: ""
        )) {
            is OperationResult.Error -> OperationResult.Error(result.error)
            is OperationResult.Success -> {
                val newData = handleMakeScoreAnswer(forecast, result.data)
                updateScreenData(newData)
                OperationResult.Success(newData)
            }
        }
    }

    /**
     * Example: top-level forecasts P1, P2, P3 in list order give P2 the index 1; child forecasts
     * are skipped because their parentId is not null.
     */
    private fun findParentOffset(parentId: String): Int {
        val parentList = currentScreenData.data.filter {
            it is GameForecast && it.parentId == null
        }
        return parentList.indexOfFirst { it is GameForecast && it.id == parentId }
    }

    /**
     * Resets the line input item and inserts the new parent forecast two slots after it, right
     * after the forecasts header.
     */
    private fun handleMakeLineForecast(
        model: LineGameInputModel,
        success: OperationResult.Success<GameForecast>
    ): List<DisplayableItem> {
        val data = currentScreenData.data.toMutableList()
        val position = data.indexOfFirst {
            it is LineGameInputModel
        }
        // Without a line input item in the list, the list is returned unchanged.
        if (position != -1) {
            data.removeAt(position)
            data.add(position, model.clearCopy())

            var forecastInputPosition = position

            // If items follow the input, the current first forecast is no longer first; it must be
            // a GameLineForecast or the cast throws.
            if (position != data.lastIndex) {
                val position = data.indexOfFirst {
                    it is GameForecast
                }
                if (position != -1) {
                    data.add(
                        index = position,
                        element = (data.removeAt(position) as GameLineForecast).copy(firstParentForecast = false)
                    )
                }
            } else {
                // The input was the last item, so no forecasts existed yet and the header is
                // appended first.
                data.add(GameHeaderTitleModel(GameHeaderType.FORECASTS))
            }

            // Example: input at 3 and header at 4 put the new forecast at 5, ahead of the previous
            // first forecast.
            forecastInputPosition += 2
            data.add(
                index = forecastInputPosition,
                element = success.data
            )
        }
        return data
    }

    /**
     * Same steps as handleMakeLineForecast, for the score input item and GameScoreForecast.
     */
    private fun handleMakeScoreForecast(
        model: ScoreGameInputModel,
        success: OperationResult.Success<GameForecast>
    ): List<DisplayableItem> {
        val data = currentScreenData.data.toMutableList()
        val position = data.indexOfFirst {
            it is ScoreGameInputModel
        }
        if (position != -1) {
            data.removeAt(position)
            data.add(position, model.clearCopy())

            var forecastInputPosition = position

            if (position != data.lastIndex) {
                val firstForecastPosition = data.indexOfFirst {
                    it is GameForecast
                }
                if (firstForecastPosition != -1) {
                    data.add(
                        index = firstForecastPosition,
                        element = (data.removeAt(firstForecastPosition) as GameScoreForecast).copy(firstParentForecast = false)
                    )
                }
            } else {
                data.add(GameHeaderTitleModel(GameHeaderType.FORECASTS))
            }

            forecastInputPosition += 2
            data.add(
                index = forecastInputPosition,
                element = success.data
            )
        }
        return data
    }

    /**
     * Inserts a new line answer directly under its parent and updates the flags of neighbouring
     * children and the load-more row.
     */
    private fun handleMakeLineAnswer(
        forecast: GameLineForecast,
        forecast1: GameForecast
    ): List<DisplayableItem> {
        val data = currentScreenData.data.toMutableList()
        var addPosition = data.indexOfFirst {
            it is GameLineForecast &&
                    it.id == forecast.id
        }
        if (addPosition != -1) {
            // Read before increasePageInfoCount, so mapOffset holds the old counts and is null
            // when the parent had no children yet.
            val mapOffset = childrenOffsetMap[forecast.id]
            increasePageInfoCount(
                forecastParentId = forecast.id,
                offset = mapOffset
            )
            // addPosition now points at the slot just after the parent, where the old first child
            // sits if there is one.
            addPosition++
            if (mapOffset != null) {
                // The old first child loses its first-child flag; it must be a GameLineForecast or
                // the cast throws.
                data.add(
                    index = addPosition,
                    element = (data.removeAt(addPosition) as GameLineForecast).copy(firstChildForecast = false)
                )
                val pageInfoModel = childrenOffsetMap[forecast.id]
                // After the increment, totalCount 4 means the parent had three children before
                // this answer, so the tail gets a non-expandable more row.
                if (pageInfoModel?.totalCount == 4) {
                    var lastChildPosition = -1
                    loop@ for ((position, value) in data.withIndex().reversed()) {
                        if (value is GameLineForecast && value.parentId == forecast.id) {
                            lastChildPosition = position
                            break@loop
                        }
                    }
                    if (lastChildPosition != -1) {
                        data.add(
                            index = lastChildPosition,
                            element = (data.removeAt(lastChildPosition) as GameLineForecast).copy(lastForecastWithoutLoadMore = false)
                        )
                        // Inserted before the new answer is added at the lower addPosition, so
                        // lastChildPosition stays a valid index.
                        data.add(
                            index = lastChildPosition + 1,
                            element = GameHasMoreChildrenModel(
                                countForShowInLoadMore = mapOffset.offset,
                                parentId = forecast.id,
                                hasMore = false
                            )
                        )
                    }
                }
            }
            // The new answer goes directly after the parent. lastChildForecast and lastForecastWithoutLoadMore are true
            // only when it is the parent's first child.
            data.add(
                index = addPosition,
                element = (forecast1 as GameLineForecast).copy(
                    firstChildForecast = true,
                    lastChildForecast = mapOffset == null,
                    lastForecastWithoutLoadMore = mapOffset == null
                )
            )
        }
        return data
    }

    /**
     * Same steps as handleMakeLineAnswer, for GameScoreForecast parents and answers.
     */
    private fun handleMakeScoreAnswer(
        forecast: GameScoreForecast,
        forecast1: GameForecast
    ): List<DisplayableItem> {
        val data = currentScreenData.data.toMutableList()
        var addPosition = data.indexOfFirst {
            it is GameScoreForecast &&
                    it.id == forecast.id
        }
        if (addPosition != -1) {
            val mapOffset = childrenOffsetMap[forecast.id]
            increasePageInfoCount(forecastParentId = forecast.id, offset = mapOffset)
            addPosition++
            if (mapOffset != null) {
                data.add(
                    index = addPosition,
                    element = (data.removeAt(addPosition) as GameScoreForecast).copy(firstChildForecast = false)
                )
                val pageInfoModel = childrenOffsetMap[forecast.id]
                if (pageInfoModel?.totalCount == 4) {
                    var lastChildPosition = -1
                    loop@ for ((position, value) in data.withIndex().reversed()) {
                        if (value is GameScoreForecast && value.parentId == forecast.id) {
                            lastChildPosition = position
                            break@loop
                        }
                    }
                    if (lastChildPosition != -1) {
                        data.add(
                            index = lastChildPosition,
                            element = (data.removeAt(lastChildPosition) as GameScoreForecast).copy(lastForecastWithoutLoadMore = false)
                        )
                        data.add(
                            index = lastChildPosition + 1,
                            element = GameHasMoreChildrenModel(
                                countForShowInLoadMore = mapOffset.offset,
                                parentId = forecast.id,
                                hasMore = false
                            )
                        )
                    }
                }
            }
            data.add(
                index = addPosition,
                element = (forecast1 as GameScoreForecast).copy(
                    firstChildForecast = true,
                    lastChildForecast = mapOffset == null,
                    lastForecastWithoutLoadMore = mapOffset == null
                )
            )
        }
        return data
    }

    /**
     * Returns the index of the last forecast whose parentId matches, or -1 when the parent has no
     * children in the list.
     */
    private fun findLastChildPosition(parentId: String): Int {
        val data = currentScreenData.data
        return data.indexOfLast { linkedItem ->
            linkedItem is GameForecast && linkedItem.parentId == parentId
        }
    }

    /**
     * On success, merges the new paging entries and swaps the last Progress item for the loaded
     * children; without a Progress item, the list is unchanged.
     */
    internal fun handleLoadMoreChildrenForecastsResult(
        model: GamePlatformGameResponseModel,
        parentId: String
    ): Pair<List<DisplayableItem>, Throwable?> {
        model.error?.let {
            return getLoadMoreChildrenForecastsErrorData(it, parentId)
        }
        childrenOffsetMap.putAll(model.childrenOffsets)
        val newData = currentScreenData.data.toMutableList()
        val loadMorePosition = newData.indexOfLast {
            it is Progress
        }
        if (loadMorePosition != -1) {
            newData.removeAt(loadMorePosition)
            newData.addAll(loadMorePosition, model.data)
        }
        // A null Throwable in the pair marks success for the caller.
        return Pair(newData, null)
    }

    /**
     * The offset advances only on success, so a failed page is requested again with the same
     * offset.
     */
    internal fun handleLoadMoreParentForecastsResult(
        model: GamePlatformGameResponseModel
    ): GamePlatformGameDataModel {
        model.error?.let {
            return getLoadMoreParentForecastsErrorData(it)
        }
        offset += 10
        childrenOffsetMap.putAll(model.childrenOffsets)
        // error is always null here, since the error case returned above.
        return currentScreenData.copy(
            data = removeLoadMoreProgress() + model.data,
            loading = false,
            hasMore = model.hasMore,
            error = model.error
        )
    }

    /**
     * Builds the first screen; the response must carry a gameHeaderModel or the !! throws inside
     * the flow, where catch turns it into the full error state.
     */
    internal fun handleCleanDataLoad(model: GamePlatformGameResponseModel): GamePlatformGameDataModel {
        model.error?.let {
            return getFullErrorData(it)
        }
        // cleanDataLoad reset offset to 0 earlier, so after the first page it is 10.
        offset += 10
        childrenOffsetMap.putAll(model.childrenOffsets)
        return GamePlatformGameDataModel(
            hasMore = model.hasMore,
            data = model.data,
            error = model.error,
            gameHeaderModel = model.gameHeaderModel!!,
            loading = false
        )
    }

    /**
     * Counts one more child for a parent, moving offset and totalCount together, or starts at 1
     * and 1 for a parent with no entry.
     */
    private fun increasePageInfoCount(
        forecastParentId: String,
        offset: ChildrenPagesInfoModel?
    ) {
        childrenOffsetMap[forecastParentId] =
            offset?.copy(offset = offset.offset + 1, totalCount = offset.totalCount + 1)
                ?: ChildrenPagesInfoModel(
                    offset = 1,
                    totalCount = 1
                )
    }

    /**
     * Replaces the row after the parent's last child, its load-more row, with a LoadMoreItem
     * loader.
     */
    private fun getLoadMoreChildrenForecastsWithLoaderData(
        parentId: String
    ): Pair<List<DisplayableItem>, Throwable?> {
        val newData = currentScreenData.data.toMutableList()
        // The local named parentId holds an index; with no children, findLastChildPosition gives
        // -1, so index 0 is replaced.
        val parentId = findLastChildPosition(parentId) + 1
        newData.removeAt(parentId)
        newData.add(parentId, LoadMoreItem())
        return Pair(newData, null)
    }

    /**
     * Puts the load-more row back in place of the last Progress item and returns the error with
     * the list.
     */
    private fun getLoadMoreChildrenForecastsErrorData(
        e: Throwable,
        parentId: String
    ): Pair<List<DisplayableItem>, Throwable?> {
        val data = currentScreenData.data.toMutableList()
        val position = data.indexOfLast {
            it is Progress
        }
        if (position != -1) {
            data.removeAt(position)
            // Throws if the parent has no paging entry.
            val pageInfo = childrenOffsetMap[parentId]!!
            // Example: totalCount 7 and offset 6 leave 1, so the row offers 1; 4 or more left are
            // capped at 3.
            val childrenLeft = pageInfo.totalCount - pageInfo.offset
            data.add(
                index = position,
                element = GameHasMoreChildrenModel(
                    hasMore = true,
                    parentId = parentId,
                    countForShowInLoadMore = if (childrenLeft >= 3) 3 else childrenLeft
                )
            )
        }
        return Pair(data, e)
    }

    /**
     * Copy of the stored list without its last Progress item, if there is one.
     */
    private fun removeLoadMoreProgress(): List<DisplayableItem> {
        val data = currentScreenData.data.toMutableList()
        val position = data.indexOfLast {
            it is Progress
        }
        if (position != -1) {
            data.removeAt(position)
        }
        return data
    }

    /**
     * Appends a loader at the end of the parent list and clears any earlier error.
     */
    private fun getLoadMoreParentForecastsWithLoaderData() = currentScreenData.copy(
        data = currentScreenData.data + LoadMoreItem(),
        loading = true,
        error = null
    )

    /**
     * Keeps hasMore unchanged so the screen can retry the same page.
     */
    private fun getLoadMoreParentForecastsErrorData(e: Throwable) = currentScreenData.copy(
        error = e,
        loading = false,
        data = removeLoadMoreProgress()
    )

    /**
     * Full-screen error state with a single ErrorItem and paging turned off.
     */
    private fun getFullErrorData(e: Throwable) = GamePlatformGameDataModel(
        hasMore = false,
        error = e,
        data = listOf(ErrorItem()),
        loading = false
    )

    /**
     * Full-screen loader made of four placeholder items.
     */
    private fun getFullLoaderData() = GamePlatformGameDataModel(
        loading = true,
        error = null,
        data = listOf(
            ForecastProgressItem(),
            ForecastProgressItem(),
            ForecastProgressItem(),
            ForecastProgressItem()
        ),
        hasMore = false
    )

    /**
     * Replaces the whole state, including the header, loading, error and hasMore fields.
     */
    internal fun updateScreenData(model: GamePlatformGameDataModel) {
        currentScreenData = model.copy()
    }

    /**
     * Keeps every flag of the stored state and replaces only its item list.
     */
    internal fun updateScreenData(data: List<DisplayableItem>) {
        currentScreenData = currentScreenData.copy(data = data)
    }
}
