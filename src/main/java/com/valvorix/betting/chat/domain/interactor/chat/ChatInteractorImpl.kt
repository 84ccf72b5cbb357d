/*
 * Drives a chat screen by keeping one shared ChatScreenModel snapshot that each flow reads,
 * changes with copy and writes back through updateScreenData. cleanDataLoad must run first: it
 * sets the chat id and type used by loadMore, subscribeChat and sendMessage, resets the paging
 * cursor, then emits a loader model followed by the first page or an error item. loadMore appends
 * later pages using the end cursor saved from the previous page, subscribeChat prepends live
 * messages, and checkForAdsLoaded puts an ad at the top when settings allow it. Banned and
 * complained messages are removed from the list, and complained ids are filtered out of loaded
 * pages.
 */
package com.valvorix.betting.chat.domain.interactor.chat

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.ChatScreenModel
import com.valvorix.betting.chat.domain.model.ErrorChatsModel
import com.valvorix.betting.chat.domain.model.LoaderChatsModel
import com.valvorix.betting.chat.domain.model.NewEmptyChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.domain.repository.ChatRepository
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow

internal class ChatInteractorImpl(
    private val chatRepository: ChatRepository,
    private val complaintRepository: ComplaintRepository,
    private val adsRepository: AdsRepository,
    private val userRepository: UserRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val matchRepository: MatchRepository,
    private val utils: PreferenceUtils,
) : ChatInteractor {

    /**
     * Paging cursor passed to getChatMessages; null for the first request after a clean load, then
     * the previous page's endCursor, or an empty string when that page had no page info.
     */
    private val lastMessageReference = AtomicReference<String?>()
    /**
     * Holds null until the first updateScreenData, so every method that calls get().copy relies on
     * cleanDataLoad having emitted at least its loader model.
     */
    private val currentScreenModelReference = AtomicReference<ChatScreenModel>()
    /**
     * Last real ad received; reused instead of reloading when checkForAdsLoaded finds it cached,
     * and re-inserted by createFirstLoadNotEmptyItems after a clean reload.
     */
    private val adModelReference = AtomicReference<AdsModel>()
    /**
     * Index the ad had in the list before the latest clean reload; -1 means no position is known.
     */
    private val lastKnowAdPositionReference = AtomicInteger(-1)

    /**
     * Both are set only in initDataBeforeCleanLoad, so reading them before cleanDataLoad throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serverChatId: String
    private lateinit var currentChatType: ChatType

    override fun cleanDataLoad(chatId: String, chatType: ChatType): Flow<ChatScreenModel> {
        // Runs when cleanDataLoad is called, not when the flow is collected, so the cursor and ad
        // position are reset even if the flow is never collected.
        initDataBeforeCleanLoad(chatId, chatType)
        return getUserIdSource().flatMapConcat { userId ->
            getChatSource().map { (messages, pageInfo, error) ->
                if (error == null) {
                    handleCleanLoadData(messages, pageInfo, userId)
                } else {
                    getCleanLoadingErrorData(error)
                }
            }.onStart {
                // The loader passes through onEach like any other model, so it becomes the
                // snapshot that getCleanLoadingErrorData copies on failure, keeping its isAuth
                // value.
                emit(getCleanLoadingData(userId))
            }.onEach {
                updateScreenData(it)
            }.flowOn(dispatchersProvider.io())
        }
    }

    /**
     * Reads the cursor saved by the last page; on error the existing list stays and only error and
     * loading change.
     */
    override fun loadMore(): Flow<ChatScreenModel> = getChatSource().map { (messages, pageInfo, error) ->
        if (error == null) {
            handleLoadMoreData(messages, pageInfo)
        } else {
            getCommonErrorData(error)
        }
    }.onEach {
        updateScreenData(it)
    }.flowOn(dispatchersProvider.io())

    /**
     * Each pushed message is put at the top; the preferences user decides whether it is marked as
     * the user's own message.
     */
    override fun subscribeChat(): Flow<ChatScreenModel> =
        chatRepository.subscribeChat(currentChatType, serverChatId).map {
            getNewMessageData(newMessage = it, user = utils.getUser())
        }.onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())

    /**
     * With isUsedCache true the stored ad is reused, and if none is stored the AdsErrorModel is
     * filtered out so nothing is emitted; failures of the load become a common error model in
     * catch.
     */
    private fun getDataWithAds(isUsedCache: Boolean): Flow<ChatScreenModel> =
        if (isUsedCache) {
            flowOf(adModelReference.get() ?: AdsErrorModel())
        } else {
            adsRepository
                .loadAdCacheFirst(AdsPlacement.CHAT)
                .toFlowable()
                .asFlow()
        }.filter { it !is AdsErrorModel }.map { adModel ->
            utils.setChatAdCounter(0)
            adModelReference.set(adModel)
            val screenModel = currentScreenModelReference.get()
            val messageList = mutableListOf<DisplayableItem>().apply {
                add(0, adModel)
                // Dropping the empty-chat placeholder means a chat with no messages shows only the
                // ad.
                addAll(screenModel.messageList.filterNot { it is NewEmptyChatModel })
            }
            screenModel.copy(messageList = messageList, loading = false).also {
                updateScreenData(it)
            }
        }.catch { emit(getCommonErrorData(it)) }

    /**
     * A message is removed only when the ban returns no error; otherwise the list is kept and the
     * error is shown.
     */
    override fun banMessage(model: ChatMessageModel): Flow<ChatScreenModel> =
        chatRepository.banMessageFlow(model).map { error ->
            val currentModel = currentScreenModelReference.get()
            if (error == null) {
                currentModel.copy(messageList = removeMessage(model.id, currentModel.messageList), error = error, loading = false)
            } else {
                currentModel.copy(error = error, loading = false)
            }
        }.onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())

    override fun sendMessage(
        text: String,
        replyToId: String?,
    ): Flow<ChatScreenModel> =
        chatRepository.addChatMessage(currentChatType, serverChatId, text, replyToId).map { error ->
            val screenModel = currentScreenModelReference.get()
            // The message list is left unchanged; the result only records the send error, null on
            // success.
            screenModel.copy(error = error)
        }.onEach {
            updateScreenData(it)
        }.flowOn(dispatchersProvider.io())

    /**
     * Emits null when ads are switched off by either setting; otherwise the ad is taken from the
     * cache when a real one is stored, or loaded from the repository.
     */
    override fun checkForAdsLoaded(): Flow<ChatScreenModel?> =
        flow {
            val adModel = adModelReference.get()

            emit(
                Pair(
                    utils.isShowAds() && utils.getBooleanSettings(PreferencesKey.NEED_TO_SHOW_CHAT_AD),
                    adModel != null && adModel !is AdsErrorModel,
                ),
            )
        }
            .flatMapConcat { (canShowAds, isAdCached) ->
                if (canShowAds) {
                    getDataWithAds(isAdCached)
                } else {
                    flowOf(null)
                }
            }

    override suspend fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType,
    ): ChatScreenModel = withContext(dispatchersProvider.io()) {
        // A failed complaint does not stop the steps below; its exception is only carried in the
        // returned model.
        val error: Throwable? = try {
            complaintRepository.complaintCoroutine(objectId, objectClass, type)
            null
        } catch (e: Throwable) {
            e
        }
        // The id is stored even when the request failed, so filterComplained hides this message
        // from every later page.
        val complainedIds = utils.getComplainedChatMessages().apply { add(objectId) }
        utils.setComplainedChatMessages(complainedIds)
        val screenModel = currentScreenModelReference.get()
        val list = removeMessage(objectId, screenModel.messageList)
        screenModel.copy(messageList = list, error = error, loading = false).also {
            updateScreenData(it)
        }
    }

    /**
     * Fetches the match with its team and tournament included; it does not touch the screen
     * snapshot.
     */
    override suspend fun getMatch(matchId: String): OperationResult<MatchModel> =
        matchRepository.getMatchCoroutine(
            matchId,
            mapOf(
                "include" to "team,tournament",
            ),
        )

    /**
     * An empty id means no logged-in user, which sets isAuth to false in the screen models.
     */
    private fun getUserIdSource() =
        flow {
            emit(
                userRepository.user?.userId.orEmpty(),
            )
        }

    /**
     * hasMoreMessages starts true and the single loader item is styled by whether the chat is a
     * match chat.
     */
    private fun getCleanLoadingData(userId: String) =
        ChatScreenModel(
            hasMoreMessages = true,
            messageList = listOf(LoaderChatsModel(currentChatType == ChatType.MATCH)),
            isAuth = userId.isNotEmpty(),
            loading = true,
        )

    private fun getCleanLoadingErrorData(error: Throwable): ChatScreenModel {
        val screenModel = currentScreenModelReference.get()
        // Toggle message for error list depends on Chat type - MATCH/GENERAL
        // isMatch - true for MATCH chat
        // isMatch - false for GENERAL CHAT
        val isMatch = currentChatType == ChatType.MATCH
        // The error item replaces the whole list, and hasMoreMessages = false stops further paging.
        return screenModel.copy(hasMoreMessages = false, messageList = listOf(ErrorChatsModel(isMatch)), error = error, loading = false)
    }

    private fun getCommonErrorData(error: Throwable) =
        currentScreenModelReference.get().copy(error = error, loading = false)

    private fun getNewMessageData(
        newMessage: ChatMessageModel,
        user: UserSessionModel?,
    ): ChatScreenModel {
        // Example: a snapshot list [A, B] with new message C becomes [C, A, B]; a list holding
        // only the empty-chat placeholder becomes [C].
        val screenModel = currentScreenModelReference.get()
        val messageList = mutableListOf<DisplayableItem>().apply {
            add(0, newMessage)
            addAll(screenModel.messageList.filterNot { it is NewEmptyChatModel })
        }
        val isOwnMessage = user != null && user.userId == newMessage.user.id
        return screenModel.copy(messageList = messageList, error = null, selfMessage = isOwnMessage, loading = false)
    }

    /**
     * Builds a new model instead of copying the snapshot, so any earlier error is cleared; a
     * missing pageInfo gives hasMoreMessages false.
     */
    private fun handleCleanLoadData(messages: List<ChatMessageModel>, pageInfo: PageInfoModel?, userId: String): ChatScreenModel {
        lastMessageReference.set(pageInfo?.endCursor.orEmpty())

        val list = when {
            messages.isEmpty() ->
                // Toggle message for list when chat is empty depends on Chat type - MATCH/GENERAL
                listOf(NewEmptyChatModel(currentChatType))

            else -> createFirstLoadNotEmptyItems(messages)
        }
        return ChatScreenModel(
            hasMoreMessages = pageInfo?.hasNextPage ?: false,
            messageList = list,
            isAuth = userId.isNotEmpty(),
            loading = false,
        )
    }

    private fun handleLoadMoreData(messages: List<ChatMessageModel>, pageInfo: PageInfoModel?): ChatScreenModel {
        lastMessageReference.set(pageInfo?.endCursor.orEmpty())
        val screenModel = currentScreenModelReference.get()
        // Older pages are appended after the items already shown, e.g. [m1, m2] plus page [m3]
        // gives [m1, m2, m3].
        return screenModel.copy(hasMoreMessages = pageInfo?.hasNextPage ?: false, messageList = screenModel.messageList + filterComplained(messages), error = null, loading = false)
    }

    private fun createFirstLoadNotEmptyItems(messages: List<ChatMessageModel>): List<DisplayableItem> {
        return mutableListOf<DisplayableItem>().apply {
            addAll(filterComplained(messages))
            // When no ad is stored, takeIf returns null and no ad is added.
            adModelReference.get().takeIf { it !is AdsErrorModel }?.let { adModel ->
                lastKnowAdPositionReference.get().let { adPosition ->
                    // An unknown position (-1) puts the ad at the end
                    if (adPosition < 0 || lastIndex <= adPosition) {
                        add(adModel)
                    } else {
                        add(adPosition, adModel)
                    }
                }
            }
        }
    }

    /**
     * Complained ids are read from preferences on each call, so complaints made since the last
     * page apply at once.
     */
    private fun filterComplained(messages: List<ChatMessageModel>): List<DisplayableItem> {
        val complainedMessages = utils.getComplainedChatMessages()
        return messages.filterNot {
            complainedMessages.contains(it.id)
        }
    }

    private fun updateScreenData(screenData: ChatScreenModel) {
        // toList stores a separate list, so later changes to a mutable list passed in do not alter
        // the stored snapshot.
        currentScreenModelReference.set(screenData.copy(messageList = screenData.messageList.toList()))
    }

    /**
     * The cursor is read when the flow is created, so loadMore must be called after the previous
     * page has saved its cursor.
     */
    private fun getChatSource(): Flow<Triple<List<ChatMessageModel>, PageInfoModel?, Throwable?>> =
        chatRepository.getChatMessages(currentChatType, serverChatId, lastMessageReference.get())

    private fun initDataBeforeCleanLoad(serverChatId: String, currentChatType: ChatType) {
        this.serverChatId = serverChatId
        this.currentChatType = currentChatType
        lastMessageReference.set(null)

        // Without a previous snapshot the stored ad position is left as it was. Example: an old
        // list [m1, ad, m2] saves position 1, and a list with no ad saves -1.
        val currentModel = currentScreenModelReference.get() ?: return
        currentModel.messageList.indexOfFirst { it is AdsModel }.also {
            lastKnowAdPositionReference.set(it)
        }
    }

    /**
     * Removes only the first ChatMessageModel with that id and returns a new list; an unknown id
     * returns an unchanged copy.
     */
    private fun removeMessage(messageId: String, list: List<DisplayableItem>): List<DisplayableItem> {
        val mutableList = list.toMutableList()
        val index = mutableList.indexOfFirst {
            it is ChatMessageModel && it.id == messageId
        }
        if (index != -1) {
            mutableList.removeAt(index)
        }
        return mutableList
    }

    private companion object
}
