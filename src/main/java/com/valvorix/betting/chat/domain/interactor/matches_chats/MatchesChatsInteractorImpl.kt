/*
 * Turns one repository fetch of match chats into a stream of screen models for the chat list.
 * loadChats wraps the call in a cold flow and maps success or error results to a model. It also
 * turns thrown exceptions into the same error model and can put a loading model first. Each
 * emitted model is stored in an atomic reference, and small builders produce the loading, empty,
 * error and populated states.
 */
package com.valvorix.betting.chat.domain.interactor.matches_chats

import com.valvorix.betting.chat.domain.model.ErrorChatsModel
import com.valvorix.betting.chat.domain.model.LoaderChatsModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.MatchesChatScreenModel
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.repository.TeaserMatchesRepository

import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MatchesChatsInteractorImpl(
    private val teaserMatchesRepository: TeaserMatchesRepository,
    private val dispatchersProvider: DispatchersProvider
) : MatchesChatsInteractor {

    /**
     * Written on every emission from the IO dispatcher, so it ends up holding the last model a
     * collection produced.
     */
    private val currentScreenModelReference: AtomicReference<MatchesChatScreenModel> = AtomicReference()

    override fun loadChats(withLoader: Boolean): Flow<MatchesChatScreenModel> {
        // Cold flow: the repository call runs again on each collection, and catch below handles
        // exceptions from that call or from map.
        return flow<OperationResult<List<MatchChatModel>>> {
            emit(teaserMatchesRepository.getMatchesForChats(PAGE_NUMBER, NO_PAGE_OFFSET, 48))
        }
            .map { result ->
                when (result) {
                    is OperationResult.Error -> getErrorData(result.error)
                    is OperationResult.Success -> handleMatchesResult(result.data)
                }

            }
            .catch { error ->
                emit(getErrorData(error))
            }
            .onStart {
                // onStart sits below catch, so it is not covered by it, and above onEach, so the
                // loader is stored too; with withLoader true and one live match, collection emits
                // the loader and then a model with hasLiveMatch true.
                if (withLoader) {
                    emit(getLoadingData())
                }
            }
            .onEach { updateScreenData(it) }
            .flowOn(dispatchersProvider.io())

    }

    private fun updateScreenData(model: MatchesChatScreenModel) {
        currentScreenModelReference.set(model)
    }

    private fun getLoadingData(): MatchesChatScreenModel {
        val loaders: List<LoaderChatsModel> = listOf(LoaderChatsModel())
        val result = MatchesChatScreenModel(
            chatsDataList = loaders,
            hasLiveMatch = false,
            loading = true
        )
        return result
    }

    private fun getEmptyData(): MatchesChatScreenModel {
        val emptyItem: EmptyItem = EmptyItem()
        val result: MatchesChatScreenModel = MatchesChatScreenModel(
            chatsDataList = Collections.singletonList(emptyItem),
            hasLiveMatch = false,
            loading = false
        )

        return result
    }

    /**
     * A null error is passed through unchanged into the model.
     */
    private fun getErrorData(error: Throwable?): MatchesChatScreenModel {
        val errorItem: ErrorChatsModel =
            ErrorChatsModel()
        return MatchesChatScreenModel(
            chatsDataList = Collections.singletonList(errorItem),
            loading = false,
            hasLiveMatch = false,
            error = error
        )
    }

    /**
     * An empty list yields the single empty item; otherwise the list is used as is.
     */
    private fun handleMatchesResult(list: List<MatchChatModel>): MatchesChatScreenModel {
        return if (list.isEmpty()) getEmptyData()
        else {
            val isSwipeEnable: Boolean = hasLiveMatches(list)
            return MatchesChatScreenModel(list, hasLiveMatch = isSwipeEnable, loading = false)
        }
    }

    private fun hasLiveMatches(list: List<MatchChatModel>): Boolean {
        // A null matchModel counts as not live; one live item is enough for true.
        return list.any { item -> item.matchModel?.state == MatchStateEnum.MATCH_LIVE }
    }

    private companion object {
        const val PAGE_NUMBER = 10
        const val NO_PAGE_OFFSET = 0
    }
}
