/*
 * Builds the all-chats screen by pairing a teaser-match request with a stream of user chats, both
 * tied to the current user's id. Each paired result becomes either a list of items grouped under
 * headers or a single error item. An optional loader state is emitted before either. Every emitted
 * state, including loader and error states, is stored in an atomic reference, and the work
 * upstream of flowOn runs on the IO dispatcher.
 */
package com.valvorix.betting.chat.domain.interactor.all_chats

import com.valvorix.betting.chat.domain.model.AllChatsScreenModel
import com.valvorix.betting.chat.domain.model.ChatHeaderModel
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CreateChatItem
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.ErrorChatsModel
import com.valvorix.betting.chat.domain.model.LoaderChatsModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatsHeader
import com.valvorix.betting.chat.domain.model.enums.CustomChatSortType
import com.valvorix.betting.chat.domain.repository.UsersChatsRepository
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.UserRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

class AllChatsInteractorImpl(
    private val teaserMatchesRepository: TeaserMatchesRepository,
    private val usersChatsRepository: UsersChatsRepository,
    private val userRepository: UserRepository,
    private val dispatchersProvider: DispatchersProvider,
) : AllChatsInteractor {
    /**
     * Latest screen model seen by loadChats, set in onEach; null until the first emission.
     */
    private val currentScreenModelReference: AtomicReference<AllChatsScreenModel> =
        AtomicReference()

    override fun loadChats(
        withLoader: Boolean
    ): Flow<AllChatsScreenModel> = getUserIdSource().flatMapConcat { userId ->
        flow {
            // The match request runs lazily inside flow, so it starts only when zip collects it;
            // it asks for three matches, and the result is trimmed to three again later.
            emit(
                teaserMatchesRepository.getMatchesForChats(
                    VISIBLE_CHAT_ITEMS_COUNT,
                    0,
                    48
                )
            )
        }.zip(
            usersChatsRepository.loadUsersChats(
                firstChats = ALL_CHATS_PAGINATION_LIMIT,
                sortType = CustomChatSortType.MESSAGES_COUNT_PER_HOUR_DESC,
                ownerId = userId,
                messagesCount = 1,
                onlySelfChats = false,
            )
        ) { matchesResult, chatsResult ->
            val matches = (matchesResult as? OperationResult.Success)?.data
            // chatsResult is read by position: first is the chat list, third the load error.
            val chats = chatsResult.first
            val chatsError = chatsResult.third
            // Both sources must succeed; a failed match request or any chats error gives the error
            // screen rather than partial data.
            if (matches != null && chatsError == null) {
                handleLoadedData(
                    matches = matches.take(VISIBLE_CHAT_ITEMS_COUNT),
                    customChats = chats
                )
            } else {
                // The chats error goes first and the match error second; either may be null, and
                // the error list keeps those nulls.
                getErrorData(chatsError, (matchesResult as? OperationResult.Error)?.error)
            }
        }
    }.catch { error ->
        emit(getErrorData(error))
    }.onStart {
        // onStart emits before the user-id flow is collected, so the loader comes first and is
        // also stored by onEach; upstream exceptions are turned by catch into a one-error screen.
        if (withLoader) {
            emit(getLoadingData())
        }
    }.onEach { chatsScreenModel ->
        updateScreenData(chatsScreenModel)
    }.flowOn(dispatchersProvider.io())

    /**
     * flowOf takes the id when loadChats is called, not on collection; with no user the id is an
     * empty string.
     */
    private fun getUserIdSource() = flowOf(userRepository.user?.userId.orEmpty())

    private fun handleLoadedData(
        matches: List<MatchChatModel>,
        customChats: List<CustomChatModel>
    ): AllChatsScreenModel {
        // Order is fixed: create item, public common chat, then each non-empty section under its
        // header. Example: no matches and two user chats give five items: create, common, USERS
        // header, two chats.
        val items = buildList {
            add(CreateChatItem())
            add(CommonChatModel("public"))
            if (matches.isNotEmpty()) {
                add(ChatHeaderModel(ChatsHeader.MATCHES))
                addAll(matches)
            }
            if (customChats.isNotEmpty()) {
                add(ChatHeaderModel(ChatsHeader.USERS))
                addAll(customChats)
            }
        }
        return AllChatsScreenModel(items, false)
    }

    private fun getErrorData(
        firstError: Throwable? = null,
        secondError: Throwable? = null,
        thirdError: Throwable? = null,
    ): AllChatsScreenModel {
        return AllChatsScreenModel(
            chatsDataList = listOf(ErrorChatsModel()),
            loading = false,
            errorList = listOf(firstError, secondError, thirdError)
        )
    }

    private fun getLoadingData(): AllChatsScreenModel {
        return AllChatsScreenModel(
            chatsDataList = listOf(LoaderChatsModel()),
            loading = true
        )
    }

    private fun updateScreenData(model: AllChatsScreenModel) {
        currentScreenModelReference.set(model)
    }

    private companion object {
        const val VISIBLE_CHAT_ITEMS_COUNT = 3
        const val ALL_CHATS_PAGINATION_LIMIT = 50
        const val FIRST_PAGE = 1
    }
}
