/*
 * Drives the create-chat screen. It picks one random chat color per presenter and shows it when
 * the first view attaches. On createChat it runs the interactor flow and shows progress while the
 * flow runs. A result closes this screen and opens the new chat in its place. A failure is logged
 * and reported to the view as either an auth error or a generic one.
 */
package com.valvorix.betting.chat.presentation.screen.create

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.interactor.create.CreateChatInteractor
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.navigation.ChatsScreens
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope

class CreateChatPresenter(
    private val interactor: CreateChatInteractor,
    private val router: Router,
) : BaseMvpPresenter<CreateChatView>() {

    private var progress: Boolean = false
    /**
     * Picked once per presenter instance, so the color shown on screen is the same one sent with
     * createChat.
     */
    private val chatColor = ChatColor.getRandomColor()

    private fun setProgress(show: Boolean) {
        viewState.onProgress(show)
        progress = show
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.onSetChatColor(getChatColorAttrRes())
    }

    /**
     * Maps the color to a theme attribute, for example RED to R.attr.clError. The when has no else
     * branch, so a new ChatColor value needs its own branch here.
     */
    private fun getChatColorAttrRes(): Int {
        return when (chatColor) {
            ChatColor.BLUE -> R.attr.clPrimary
            ChatColor.GREEN -> R.attr.clSuccess
            ChatColor.ORANGE -> R.attr.clWarning
            ChatColor.RED -> R.attr.clError
        }
    }

    fun createChat(
        name: String,
        description: String?
    ): Job {
        // onCompletion comes before catch, so progress is hidden on both success and failure
        // before the error reaches catch. catch only covers the upstream flow, not the collect
        // block. The returned Job lets the caller cancel the request.
        return presenterScope.launch {
            interactor.createChat(name, description, chatColor)
                .onStart { setProgress(true) }
                .onCompletion { setProgress(false) }
                .catch { error ->
                    AppLogger.error(error)
                    checkErrors(error)
                }
                .collect { chat ->
                    val chatModel = ChatModel(chat.chatId, customChatModel = chat)
                    viewState.sendSuccessCreateAnalytics()
                    // Exit removes this screen first, so navigateTo puts the chat where the form
                    // was and Back does not return to the form.
                    router.exit()
                    router.navigateTo(ChatsScreens.chatScreen(chatModel = chatModel))
                }
        }
    }

    private fun checkErrors(e: Throwable) {
        when (e) {
            is NotAuthException -> viewState.onNotAuthError()
            else -> viewState.onDefaultError()
        }
    }

}
