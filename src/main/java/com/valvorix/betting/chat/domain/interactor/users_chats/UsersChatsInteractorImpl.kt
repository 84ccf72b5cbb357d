/*
 * Builds the state of a chat list screen as a stream of UsersChatsScreenModel values, either for a
 * fresh first page or for appending the next page. Each public flow reads the current user id and
 * first emits a placeholder state. It then asks the repository for a page of chats sorted by last
 * message time and maps the result into displayable items. Every emitted model is stored as the
 * current state, and later steps copy that stored model, so a load-more expects a clean load to
 * have run first. Each page's end cursor is kept as the starting point for the next load-more.
 */
package com.valvorix.betting.chat.domain.interactor.users_chats

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.chat.domain.model.CreateChatItem
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.ErrorChatsModel
import com.valvorix.betting.chat.domain.model.LoaderChatsModel
import com.valvorix.betting.chat.domain.model.UsersChatsScreenModel
import com.valvorix.betting.chat.domain.model.enums.CustomChatSortType
import com.valvorix.betting.chat.domain.repository.UsersChatsRepository
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.takeNullIfEmpty
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class UsersChatsInteractorImpl(
    private val usersChatsRepository: UsersChatsRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val userRepository: UserRepository,
) : UsersChatsInteractor {

    /**
     * Set from each page's end cursor after passing it through takeNullIfEmpty. It is passed as
     * afterChat on the next load-more.
     */
    private var lastChatIdReference = AtomicReference<String?>()
    /**
     * The last emitted screen model, which each step copies to build the next one. It is empty
     * until the first emission.
     */
    private val currentScreenModelReference = AtomicReference<UsersChatsScreenModel>()

    /**
     * With onlySelfChats set and no user id, the repository is skipped and the list shows only the
     * create-chat and empty items. Otherwise the first page is loaded.
     */
    override fun cleanLoadChats(onlySelfChats: Boolean): Flow<UsersChatsScreenModel> {
        return getUserIdSource()
            .flatMapConcat { userId ->
                if (userId.isEmpty() && onlySelfChats) {
                    getEmptyDataSource()
                } else {
                    getCleanLoadSource(userId, onlySelfChats)
                }
            }
            .onStart { emit(getCleanLoadingData()) }
            .onEach(::updateScreenData)
            .flowOn(dispatchersProvider.io())
    }

    /**
     * The trailing LoadMoreItem is appended first and is later swapped for the page's chats. For
     * example, [CreateChatItem, 50 chats] becomes [CreateChatItem, 50 chats, LoadMoreItem] and
     * then [CreateChatItem, 100 chats].
     */
    override fun loadMoreChats(onlySelfChats: Boolean): Flow<UsersChatsScreenModel> {
        return getUserIdSource()
            .flatMapConcat { userId -> getLoadMoreSource(userId, onlySelfChats) }
            .onStart { emit(getLoadMoreData()) }
            .onEach(::updateScreenData)
            .flowOn(dispatchersProvider.io())
    }

    /**
     * Gives an empty string when there is no user or the user has no id.
     */
    private fun getUserIdSource() = flowOf(userRepository.user?.userId.orEmpty())
    private fun getCleanLoadSource(
        userId: String,
        onlySelfChats: Boolean,
    ) = usersChatsRepository.loadUsersChats(
        sortType = CustomChatSortType.LAST_MESSAGE_TIME_DESC,
        firstChats = PAGE_SIZE,
        ownerId = userId,
        messagesCount = 1,
        onlySelfChats = onlySelfChats,
    )
        .map(::handleCleanLoadData)
        .catch {
            AppLogger.error(it)
            emit(getCleanLoadingErrorData(it))
        }

    private fun getLoadMoreSource(
        userId: String,
        onlySelfChats: Boolean,
    ) = usersChatsRepository.loadUsersChats(
        sortType = CustomChatSortType.LAST_MESSAGE_TIME_DESC,
        afterChat = lastChatIdReference.get(),
        firstChats = PAGE_SIZE,
        ownerId = userId,
        messagesCount = 1,
        onlySelfChats = onlySelfChats,
    )
        .map(::handleLoadMoreData)
        .catch {
            AppLogger.error(it)
            emit(getLoadMoreErrorData(it))
        }

    private fun getEmptyDataSource() = flowOf(
        currentScreenModelReference.get().copy(
            chatsDataList = listOf(CreateChatItem(), EmptyItem()),
            hasMore = false,
            loading = false,
            error = null,
        ),
    )

    private fun getLoadMoreData(): UsersChatsScreenModel {
        val currentModel = currentScreenModelReference.get()
        val currentList = currentModel.chatsDataList
        // hasMore is left as it was, because only the next page can change it.
        return currentModel.copy(
            chatsDataList = currentList + LoadMoreItem(),
            loading = true,
            error = null,
        )
    }

    private fun getCleanLoadingData(): UsersChatsScreenModel {
        // Built fresh rather than copied, so any field not passed here takes the constructor
        // default.
        return UsersChatsScreenModel(
            chatsDataList = listOf(LoaderChatsModel()),
            loading = true,
        )
    }

    private fun handleCleanLoadData(
        data: Triple<List<CustomChatModel>, PageInfoModel, Throwable?>,
    ): UsersChatsScreenModel {
        val (chats, pageInfo, error) = data
        lastChatIdReference.set(pageInfo.endCursor.takeNullIfEmpty())
        val currentModel = currentScreenModelReference.get()
        // An error with no chats shows only the error item. No chats without an error shows the
        // create-chat and empty items. Otherwise the create-chat item comes first, followed by the
        // chats. If an error arrives together with chats, the chats are still shown and the error
        // is kept in the model.
        val dataList = when {
            error != null && chats.isEmpty() -> listOf(ErrorChatsModel())
            chats.isEmpty() -> mutableListOf<DisplayableItem>().apply {
                add(CreateChatItem())
                add(EmptyItem())
            }

            else -> mutableListOf<DisplayableItem>().apply {
                add(CreateChatItem())
                addAll(chats)
            }
        }
        return currentModel.copy(
            chatsDataList = dataList,
            hasMore = pageInfo.hasNextPage,
            loading = false,
            error = error,
        )
    }

    private fun handleLoadMoreData(
        data: Triple<List<CustomChatModel>, PageInfoModel, Throwable?>,
    ): UsersChatsScreenModel {
        val (chats, pageInfo, error) = data
        // The cursor is overwritten even when this page brought no chats.
        lastChatIdReference.set(pageInfo.endCursor.takeNullIfEmpty())
        val currentModel = currentScreenModelReference.get()
        return currentModel.copy(
            chatsDataList = removeLoadMoreItem(currentModel.chatsDataList) + chats,
            hasMore = pageInfo.hasNextPage,
            loading = false,
            error = error,
        )
    }

    private fun getLoadMoreErrorData(error: Throwable): UsersChatsScreenModel {
        val currentModel = currentScreenModelReference.get()
        return currentModel.copy(
            chatsDataList = removeLoadMoreItem(currentModel.chatsDataList),
            loading = false,
            error = error,
        )
    }

    private fun getCleanLoadingErrorData(error: Throwable): UsersChatsScreenModel {
        val currentModel = currentScreenModelReference.get()
        return currentModel.copy(
            chatsDataList = listOf(ErrorChatsModel()),
            loading = false,
            error = error,
        )
    }

    private fun updateScreenData(screenModel: UsersChatsScreenModel) {
        // Stores its own copy of the list, separate from the instance emitted downstream.
        return currentScreenModelReference.set(
            screenModel.copy(
                chatsDataList = screenModel.chatsDataList.toList(),
            ),
        )
    }

    private fun removeLoadMoreItem(
        list: List<DisplayableItem>,
    ): List<DisplayableItem> = list.toMutableList().apply {
        // Only the first LoadMoreItem is removed. If there is none, an unchanged copy of the list
        // is returned.
        val loadMoreIndex = indexOfFirst { it is LoadMoreItem }
        if (loadMoreIndex != -1) {
            removeAt(loadMoreIndex)
        }
    }

    private companion object {
        /**
         * Requested count for both the first page and each load-more page.
         */
        const val PAGE_SIZE = 50
    }
}
