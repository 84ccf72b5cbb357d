/*
 * Drives a chat screen. It picks the chat to show from the passed model or a deep-link id, loads
 * the first page, and opens a live subscription once a load finishes with no error while the
 * device is connected. Results from ChatInteractor flows reach the view through viewState.setData.
 * isLoadingState stops clean loads and paging from overlapping, and isSubscriptionActive and
 * isConnected decide when to subscribe again. A restored network and auth notifications also
 * trigger a resubscription or a reload.
 */
package com.valvorix.betting.chat.presentation.screen.chat

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.interactor.chat.ChatInteractor
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.ChatScreenModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.navigation.ChatsScreens
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.exceptions.DuplicateMessageException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.reciever.ConnectionStateMonitor
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions

import io.reactivex.BackpressureStrategy

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import moxy.presenterScope

class ChatPresenter(
    private val deepLinkCustomChatId: String,
    private val chatModel: ChatModel?,
    private val chatInteractor: ChatInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val connectionStateMonitor: ConnectionStateMonitor,
    private val router: Router
) : BaseMvpPresenter<ChatView>() {

    private companion object {
        /**
         * Milliseconds checkAd waits before collecting the ad check.
         */
        const val INITIAL_LOAD_DELAY = 5000L
        /**
         * Milliseconds checkNeedUpdateData waits before fetching a live match again.
         */
        const val LIVE_MATCH_UPDATE_DELAY = 20000L
    }

    /**
     * Set once an ad result arrives without an error, after which checkAd starts no new check.
     */
    private var isAdded = false

    /**
     * Assigned only in initData, so reading it or chatType before onFirstViewAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatId: String
    private lateinit var chatType: ChatType
    /**
     * True while a clean load or page load is running; cleanDataLoad and loadMore return early
     * while it is set.
     */
    private var isLoadingState = false
    /**
     * True only after the subscription has emitted; handleCleanLoad reads it so a finished load
     * does not open a second subscription.
     */
    private var isSubscriptionActive = false

    private var chatName = ""
    private var isConnected = true
    private var isNextPageAvailable = true

    /**
     * initData must run before cleanDataLoad, which reads chatId and chatType. isConnected is read
     * before loading so handleCleanLoad knows whether to subscribe.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initData()
        isConnected = connectionStateMonitor.isNetworkAvailable()
        cleanDataLoad()
        startObserveNetwork()
        subscribeToAuthEvents()
    }

    private fun subscribeToAuthEvents() {
        presenterScope.launch {
            authNotificationsInteractor
                .subscribeToNotifications()
                .subscribeIoObserveMain()
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
                .flatMapConcat {
                    // Each auth notification runs a full reload, and flatMapConcat runs them one
                    // at a time. Setting the flag first makes cleanDataLoad and loadMore skip
                    // meanwhile. An error reaching catch ends this whole notification stream.
                    isLoadingState = true
                    chatInteractor.cleanDataLoad(chatId, chatType)
                }
                .catch { error -> unknownError(error) }
                .collect { handleCleanLoad(it) }
        }
    }

    private fun startObserveNetwork() {
        // The callback resubscribes only when the chat was marked disconnected, so repeated
        // availability callbacks do not start duplicate subscriptions.
        connectionStateMonitor.enable {
            if (!isConnected) {
                isConnected = true
                subscribeChat()
            }
        }
    }

    /**
     * Shared by the initial load and auth reloads. Example: loading=false, no error, no active
     * subscription, connected gives subscribeChat(). The same model with loading=true only updates
     * the list.
     */
    private fun handleCleanLoad(model: ChatScreenModel) {
        isLoadingState = model.loading
        isNextPageAvailable = model.hasMoreMessages
        viewState.setAuthMode(model.isAuth)
        viewState.setData(model.messageList)
        model.error?.let {
            AppLogger.error(it)
        }?: run {
            if (!model.loading && !isSubscriptionActive && isConnected) {
                subscribeChat()
            }
        }
    }

    fun cleanDataLoad() {
        // Skips a call made while a load is already running, so only one clean load runs at a
        // time.
        if (isLoadingState) {
            return
        }
        isLoadingState = true

        presenterScope.launch {
            chatInteractor.cleanDataLoad(chatId, chatType)
                .catch { error -> unknownError(error) }
                .collect { handleCleanLoad(it) }
        }
    }

    fun loadMore() {
        // Returns early when the last page said there are no more messages or a load is running.
        if (!isNextPageAvailable || isLoadingState) {
            return
        }
        isLoadingState = true
        presenterScope.launch {
            chatInteractor.loadMore()
                .catch { error -> loadMoreError(error) }
                .collect { chatScreenModel ->
                    isLoadingState = chatScreenModel.loading
                    // An error carried inside the model goes to the same handler as a thrown one,
                    // which clears the loading flag.
                    chatScreenModel.error?.let { error -> loadMoreError(error) } ?: run {
                        isNextPageAvailable = chatScreenModel.hasMoreMessages
                        viewState.setData(chatScreenModel.messageList)
                    }
                }
        }
    }

    override fun onDestroy() {
        // The network monitor is disabled before super so its callback stops resubscribing.
        connectionStateMonitor.disable()
        super.onDestroy()
    }

    fun subscribeChat() {
        presenterScope.launch {
            chatInteractor.subscribeChat()
                .retry {
                    AppLogger.error(it)
                    val connected = connectionStateMonitor.isNetworkAvailable()
                    if (!connected) {
                        setSubscriptionState(false)
                    }
                    connected
                }
                .catch { throwable ->
                    AppLogger.error(throwable)
                    setSubscriptionState(false)
                }
                .collect {
                    // Any emission marks the subscription live, which also sets isConnected to
                    // true.
                    setSubscriptionState(true)
                    viewState.setData(it.messageList)
                }
        }
    }

    /**
     * Both flags take the same value. The parameter shadows the field, hence this.
     */
    fun setSubscriptionState(isConnected: Boolean) {
        this.isConnected = isConnected
        isSubscriptionActive = isConnected
    }

    fun sendMessage(text: String, parentId: String?) {
        presenterScope.launch {
            chatInteractor.sendMessage(text, parentId)
                .onStart { viewState.setSendMessageProgress(true) }
                .onCompletion { viewState.setSendMessageProgress(false) }
                .catch { sendMessageError(it) }
                .collect {
                    // Errors inside the result and thrown errors are both mapped by
                    // sendMessageError.
                    it.error?.let { error -> sendMessageError(error) } ?: run {
                        viewState.onMessageSent()
                    }
                }
        }
    }

    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        presenterScope.launch {
            // The list is refreshed even when the result carries an error; exceptions thrown by
            // this call are not caught here.
            val chatScreenModel = chatInteractor.complaint(objectId, objectClass, type)
            viewState.setData(chatScreenModel.messageList)
            chatScreenModel.error?.let { error -> complaintError(error) }
                ?: viewState.onComplaint()
        }
    }

    fun banMessage(model: ChatMessageModel) {
        presenterScope.launch {
            chatInteractor.banMessage(model)
                .catch { banMessageError(it) }
                .collect {
                    if (it.error != null) {
                        banMessageError(it.error)
                    } else {
                        // Analytics get the banned message id only after a result without an
                        // error.
                        viewState.sendMessageBannedAnalytics(model.id)
                        viewState.setData(it.messageList)
                    }
                }
        }
    }

    fun checkAd() {
        // Ads are checked only in MAIN and MATCH chats.
        if (chatType != ChatType.MAIN && chatType != ChatType.MATCH) {
            return
        }
        if (!isAdded) {
            presenterScope.launch {
                chatInteractor.checkForAdsLoaded()
                    .catch { AppLogger.error(it) }
                    .onStart { delay(INITIAL_LOAD_DELAY) }
                    .collect {
                        // Null emissions are ignored and leave isAdded false, so a later checkAd
                        // call tries again.
                        if (it != null) {
                            if (it.error != null) {
                                AppLogger.error(it.error)
                            } else {
                                isAdded = true
                                viewState.setData(it.messageList)
                            }
                        }
                    }
            }
        }
    }

    fun getChatName() = chatName

    private fun initData() {
        // Checks run in order: custom, then common, then match. Without a usable model the
        // deep-link id is opened as a CUSTOM chat. Only the custom branch sets chatName.
        val (id, type) = if (chatModel?.isCustomChat() == true) {
            chatModel.getCustomChat().let {
                chatName = it.chatName
                viewState.seCustomChatMode(it)
                it.chatId to it.chatType
            }
        } else if (chatModel?.isCommonChat() == true) {
            chatModel.getCommonChat().let {
                viewState.setCommonChatMode(it)
                it.chatId to it.chatType
            }

        } else if (chatModel?.isMatchChat() == true) {
            chatModel.getMatchChat().let {
                viewState.setMatchChatMode(it)
                it.chatId to it.chatType
            }
        } else {
            viewState.setCustomChatFromDeepLinkMode(deepLinkCustomChatId)
            deepLinkCustomChatId to ChatType.CUSTOM
        }
        chatId = id
        chatType = type
    }

    fun openChatInfo() {
        // Only custom chats have an info screen; for other chats nothing happens.
        chatModel?.customChatModel?.let {
            router.navigateTo(ChatsScreens.chatInfoScreen(it))
        }
    }

    fun checkNeedUpdateData() {
        val match = chatModel?.matchChatModel?.matchModel
        // Only live matches are refreshed, and each call fetches once after
        // LIVE_MATCH_UPDATE_DELAY.
        if (match?.state == MatchStateEnum.MATCH_LIVE) {
            presenterScope.launch {
                delay(LIVE_MATCH_UPDATE_DELAY)
                when(val result = chatInteractor.getMatch(match.id ?: "")) {
                    is OperationResult.Success -> viewState.updateMatch(result.data)
                    is OperationResult.Error -> AppLogger.error(result.error)
                }
            }
        }
    }

    private fun unknownError(e: Throwable) {
        AppLogger.error(e)
        viewState.onInnerError()
        // Clearing the flag lets a later cleanDataLoad or loadMore run after a failure.
        isLoadingState = false
    }

    private fun loadMoreError(e: Throwable) {
        AppLogger.error(e)
        viewState.showLoadMoreError()
        // Resets the flag so the user can retry paging.
        isLoadingState = false
    }

    private fun banMessageError(e: Throwable) {
        AppLogger.error(e)
        viewState.chatMessageBanError()
    }

    private fun complaintError(e: Throwable) {
        AppLogger.error(e)
        viewState.onComplaintConnectionError()
    }

    private fun sendMessageError(e: Throwable) {
        AppLogger.error(e)
        // Order matters: a connection failure is reported as such before the duplicate, ban and
        // verification checks. Anything else falls back to the generic error.
        when {
            UtilsFunctions.isConnectionError(e) -> viewState.onSendMessageConnectionError()

            e is DuplicateMessageException -> viewState.onDuplicateMessageError()
            e is UserBannedException -> viewState.onUserBannedError(TimeUtils.showBanUntilTime(e.banUntil))
            e.isVerificationException() -> viewState.showVerification()
            else -> viewState.onInnerError()
        }
    }
}
