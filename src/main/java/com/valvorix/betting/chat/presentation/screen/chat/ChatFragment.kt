/*
 * Runs a chat screen: a reversed message list with paged loading, a reply box, complaint and ban
 * dialogs, ad callbacks and analytics, all driven by a Moxy presenter through the ChatView
 * callbacks. The presenter is built from the deep-link id and chat model in the arguments. It then
 * calls one of the mode setters, which store chatId and chatType, pushes items through setData and
 * reports results through the error and success callbacks. chatType and chatId are lateinit, so a
 * mode setter must run before getScreenAnalytics or any message analytics read them. parentModel
 * is the shared reply state: onReply sets it, and sending or closing the reply preview consumes
 * it.
 */
package com.valvorix.betting.chat.presentation.screen.chat

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.presentation.adapter.ChatMessagesAdapter
import com.valvorix.betting.chat.presentation.adapter.holder.ChatMatchCardHolder
import com.valvorix.betting.databinding.FragmentNonMatchChatBinding
import com.valvorix.betting.databinding.ItemMatchCardChatBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.impl.EndlessReversedRecyclerViewListenerImpl
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.showChatInfoDialog
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.copyToClipboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getCleanText
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.substringIf
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatFragment : BaseMvpScopedFragment(R.layout.fragment_non_match_chat), ChatView, GoToStartOrScrollUpListener {
    /**
     * The binding is bound to the fragment's current view, so it is only usable between
     * onViewCreated and onDestroyView.
     */
    private val viewBinding: FragmentNonMatchChatBinding by viewBinding(FragmentNonMatchChatBinding::bind)

    /**
     * Assigned only in setChatMode; reading it before any mode setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatType: ChatType

    /**
     * Created only by initMatchCard for match chats and released in onDestroyView; null for all
     * other chat types.
     */
    private var matchCardHolder: ChatMatchCardHolder? = null
    private var matchCardBinding: ItemMatchCardChatBinding? = null

    /**
     * Set only when the chat model argument is a match chat, and unregistered in onDestroyView.
     */
    private var keyboardUnregister: Unregistrar? = null

    /**
     * Created on first access and kept across view recreation; the embedding flag is read from the
     * arguments once, at that moment.
     */
    private val chatMessagesAdapter by lazy {
        val integrateChatInMatchScreen = requireArguments().getBoolean("arg_integrate_chat_in_match_screen", false)
        ChatMessagesAdapter(
            ::adsClicked,
            ::adsShowed,
            ::showInfoDialog,
            ::openProfile,
            presenter::cleanDataLoad,
            integrateChatInMatchScreen
        )
    }
    /**
     * Touching this lazily creates linearLayoutManager as well, so both objects share one
     * lifetime. Near-end scrolling is forwarded to presenter.loadMore.
     */
    private val scrollListener by lazy {
        object : EndlessReversedRecyclerViewListenerImpl(
            linearLayoutManager
        ) {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        }.apply { setLoadBorderSize(5) }
    }
    /**
     * reverseLayout is true, so adapter position 0 is drawn at the bottom and scrolling to 0 moves
     * to the bottom of the chat.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true) }

    private var currentSnackBar: Snackbar? = null

    /**
     * Koin receives the deep-link id, with null replaced by an empty string, and the parcelable
     * chat model, which may be null.
     */
    private val presenter by moxyPresenter {
        val presenter: ChatPresenter by inject {
            parametersOf(
                requireArguments().getString("arg_deep_link_chat_id") ?: "",
                requireArguments().getParcelable<ChatModel>("arg_chat_model")
            )
        }
        presenter
    }

    /**
     * The message being replied to. Its id is sent as the parent id, and it is cleared after a
     * send succeeds or the preview is closed.
     */
    private var parentModel: ChatMessageModel? = null

    /**
     * Assigned only in setChatMode and read by the match-chat analytics branches.
     */
    private lateinit var chatId: String

    /**
     * Defaults to false when there are no arguments or the key is absent. It controls toolbar
     * visibility and the list's top padding.
     */
    private val isChatInMatchScreen by lazy {
        arguments?.getBoolean("arg_chat_in_match_screen") ?: false
    }

    /**
     * The match card may not exist yet when the keyboard listener is registered; its callback
     * reads matchCardBinding at event time, so later inflation is still picked up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        initReplyListeners()
        initNotAuthListener()
        initKeyboardListener()
    }

    /**
     * Stores the id and type, shows the chat name, and tints the toolbar icon with the chat's
     * colour.
     */
    override fun seCustomChatMode(customChatModel: CustomChatModel) {
        setChatMode(customChatModel.chatId, customChatModel.chatType)
        setToolbarTitle(customChatModel.chatName)
        showCustomChatIcon(customChatModel.chatColor)
    }

    override fun setCommonChatMode(commonChatModel: CommonChatModel) {
        setChatMode(commonChatModel.chatId, commonChatModel.chatType)
        setToolbarTitle(getString(R.string.common_chat))
    }

    /**
     * The top padding leaves room for the match card above the list. For example, a match chat
     * outside the match screen gets dip(70), while an embedded one gets dip(32).
     */
    override fun setMatchChatMode(matchChatModel: MatchChatModel) {
        setChatMode(matchChatModel.chatId, matchChatModel.chatType)
        setToolbarTitle(matchChatModel.chatName)
        matchChatModel.matchModel?.let { initMatchCard(it) }
        viewBinding.rvData.setPadding(0, dip(getTopPadding()), 0, 0)
    }

    /**
     * Values are in dp. The embedded case also has the toolbar hidden by initToolbar.
     */
    private fun getTopPadding(): Int {
        return if (isChatInMatchScreen) 32 else 70
    }

    /**
     * Only the id is known here, so the type is fixed to CUSTOM and the title starts blank.
     */
    override fun setCustomChatFromDeepLinkMode(chatId: String) {
        setChatMode(chatId, ChatType.CUSTOM)
        setToolbarTitle("")
    }

    private fun setChatMode(chatId: String, chatType: ChatType) {
        this.chatId = chatId
        this.chatType = chatType
    }

    /**
     * The screen is reported both directly and to a parent activity that implements the listener.
     * Then the presenter rechecks ads and stale data.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        presenter.checkAd()
        presenter.checkNeedUpdateData()
    }

    /**
     * Computed on every access. Custom chats use presenter.getChatName(), so the value follows the
     * presenter's current name.
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        when (chatType) {
            // Throws if no mode setter has run yet, because chatType and chatId are lateinit. A
            // match chat reports its chatId, while the main chat reports the fixed value "main".
            ChatType.MAIN -> Screen.CHAT.applyWithParam("main")
            ChatType.MATCH -> Screen.CHAT_MATCH.applyWithParam(chatId)
            else -> Screen.CUSTOM_CHAT.applyWithParam(presenter.getChatName())
        }

    /**
     * The load-more snackbar is indefinite, so it is dismissed here; otherwise it would remain
     * when the user returns.
     */
    override fun onPause() {
        viewBinding.incChatReply.apply {
            etCommentMessage.closeKeyboard()
        }
        currentSnackBar?.dismiss()
        currentSnackBar = null
        super.onPause()
    }

    /**
     * The adapter, layout manager and scroll listener are lazy fragment fields that outlive the
     * view. They are detached here and reattached by initRecyclerView when the next view is
     * created.
     */
    override fun onDestroyView() {
        viewBinding.rvData.apply {
            layoutManager = null
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        scrollListener.clearCache()
        matchCardHolder?.dispose()
        matchCardHolder = null
        matchCardBinding?.root?.setOnClickListener(null)
        matchCardBinding = null
        keyboardUnregister?.unregister()
        super.onDestroyView()
    }

    /**
     * The list is scrolled back to position 0, the bottom, only if item 0 was fully visible. A
     * user reading older messages keeps their position.
     */
    override fun setData(models: List<DisplayableItem>) {
        chatMessagesAdapter.setData(models)
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) viewBinding.rvData.superDuperFlyScrollToPosition(0)
    }

    /**
     * Exactly one panel is visible: the reply box for authorised users, or the sign-in prompt
     * otherwise.
     */
    override fun setAuthMode(isAuthorized: Boolean) {
        if (isAuthorized) onAuthUser()
        else onNotAuthUser()
    }

    private fun onNotAuthUser() {
        viewBinding.incNotAuth.root.visible(true)
        viewBinding.incChatReply.root.visible(false)
    }

    override fun goToStartOrScrollUp() {
        viewBinding.rvData.superDuperFlyScrollToPosition(0, 5)
    }

    private fun onAuthUser() {
        viewBinding.incChatReply.root.visible(true)
        viewBinding.incNotAuth.root.visible(false)
    }

    /**
     * The avatar extra may be null.
     */
    private fun openProfile(id: String, avatar: String?) {
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                arrayOf("id" to id, "arg_user_avatar" to avatar)
            )
        )
    }

    override fun showVerification() {
        startActivity(createIntent(requireActivity(), VerificationFlowActivity::class.java, emptyArray()))
    }

    /**
     * Each dialog action is routed to its handler: copy to the clipboard, complaint, reply, or a
     * ban through the presenter.
     */
    private fun showInfoDialog(model: ChatMessageModel) {
        requireContext().showChatInfoDialog(
            model,
            requireContext()::copyToClipboard,
            ::showComplaintDialog,
            ::onReply,
            presenter::banMessage
        )
    }

    /**
     * Any of the three actions can happen. The native-ad click runs only when a native ad is
     * present, the browser opens only when a URL exists, and the analytics event is always sent.
     */
    private fun adsClicked(model: AdsModel) {
        model.nativeCustomFormatAd?.performClick("Image")
        model.url?.let {
            browse(it)
        }
        analytics.event(Event.AD_CLICK.applyWithBiParams(model.provider ?: "", "chat_message"), screenAnalytics)
    }

    /**
     * Logged with the same provider and placement parameters as adsClicked.
     */
    private fun adsShowed(model: AdsModel) {
        analytics.event(Event.AD_SHOW.applyWithBiParams(model.provider ?: "", "chat_message"), screenAnalytics)
    }

    /**
     * The complaint type is lowercased for analytics, while the presenter receives the enum
     * itself.
     */
    private fun showComplaintDialog(id: String) {
        ComplaintBottomDialog(requireContext(), { complaintType ->
            presenter.complaint(id, ComplaintObjectClass.CHAT_MESSAGE, complaintType)
            analytics.event(Event.COMPLAINT.applyWithParam(complaintType.toString().lowercase()), screenAnalytics)
        }).show()
    }

    /**
     * Only the preview is shown here; the parent id is attached when the send button is pressed.
     */
    private fun onReply(parentModel: ChatMessageModel) {
        with(viewBinding.incChatReply) {
            txtParentInput.text = parentModel.text
            txtParentNameInput.text = parentModel.user.name
            gpParentMessageInput.visible(true)
        }
        this.parentModel = parentModel
    }

    /**
     * Analytics must run while parentModel is still set, because it decides whether the message
     * counts as a reply. The reference is cleared afterwards.
     */
    override fun onMessageSent() {
        with(viewBinding.incChatReply) {
            etCommentMessage.text.clear()
            sendSendMessageAnalytics(parentModel != null)
            gpParentMessageInput.visible(false)
        }
        parentModel = null
    }

    /**
     * The message id is not used; the event depends only on chat type and id.
     */
    override fun sendMessageBannedAnalytics(chatMessageModelId: String?) {
        sendDeleteMessageAnalytics()
    }

    /**
     * For example, a reply in a match chat produces CHAT_MATCH_MESSAGE_SENT with chatId and the
     * reply value for true.
     */
    private fun sendSendMessageAnalytics(isReply: Boolean) {
        val event = when (chatType) {
            ChatType.MAIN -> Event.CHAT_MAIN_MESSAGE_SENT.applyWithParam(AnalyticsFunctions.getReplyActionAnalyticsValue(isReply))
            ChatType.MATCH -> Event.CHAT_MATCH_MESSAGE_SENT.applyWithBiParams(
                chatId,
                AnalyticsFunctions.getReplyActionAnalyticsValue(isReply)
            )
            else -> Event.CUSTOM_CHAT_MESSAGE_SENT.applyWithBiParams(
                presenter.getChatName(),
                AnalyticsFunctions.getReplyActionAnalyticsValue(isReply)
            )
        }
        analytics.event(event, screenAnalytics)
    }

    override fun chatMessageBanError() {
        toast(R.string.something_went_wrong_shot)
    }

    private fun sendDeleteMessageAnalytics() {
        val event = when (chatType) {
            ChatType.MAIN -> Event.PUBLIC_CHAT_MESSAGE_BANNED.apply()
            ChatType.MATCH -> Event.MATCH_CHAT_MESSAGE_BANNED.applyWithParam(chatId)
            else -> Event.CUSTOM_CHAT_MESSAGE_BANNED.applyWithParam(presenter.getChatName())
        }
        analytics.event(event, screenAnalytics)
    }

    /**
     * The BAN analytics event is sent from the dialog's callback, not when the dialog is shown.
     */
    override fun onUserBannedError(banUntil: String) {
        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    /**
     * The snackbar stays until its action runs or onPause dismisses it. The action clears the
     * reference and then retries loading.
     */
    override fun showLoadMoreError() {
        currentSnackBar = Snackbar.make(viewBinding.root, R.string.connection_error_snackbar, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.connection_error_action) {
                currentSnackBar = null
                presenter.loadMore()
            }
            .setActionTextColor(getColorFromRes(R.color.clInfoMain))
        currentSnackBar?.show()
    }

    override fun onInnerError() {
        toast(R.string.connection_error_oops)
    }

    override fun onSendMessageConnectionError() {
        toast(R.string.no_internet_connection_new)
    }

    override fun onDuplicateMessageError() {
        toast(R.string.error_duplicate)
    }

    /**
     * The progress indicator replaces the send icon while a message is being sent.
     */
    override fun setSendMessageProgress(isSending: Boolean) {
        viewBinding.incChatReply.apply {
            pbSend.visible(isSending)
            imgSend.visible(!isSending)
        }
    }

    override fun onComplaint() {
        toast(R.string.feedback_success)
    }

    override fun onComplaintConnectionError() {
        toast(R.string.no_internet_connection_new)
    }

    /**
     * Does nothing when no match card was created.
     */
    override fun updateMatch(match: MatchModel) {
        matchCardHolder?.dispose()
        matchCardHolder?.updateCard(match)
    }

    /**
     * The toolbar is hidden when embedded in the match screen; its navigation button triggers the
     * activity's back handling.
     */
    private fun initToolbar() {
        viewBinding.toolbar.apply {
            visible(!isChatInMatchScreen)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * With clipToPadding false, rows scroll through the top padding that setMatchChatMode reserves
     * under the card. A null itemAnimator turns off change animations.
     */
    private fun initRecyclerView() {
        viewBinding.rvData.apply {
            clipToPadding = false
            layoutManager = linearLayoutManager
            adapter = chatMessagesAdapter
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * The event is posted sticky, so EventBus still delivers it to a subscriber that registers
     * after AuthActivity starts.
     */
    private fun initNotAuthListener() {
        viewBinding.incNotAuth.root.setOnClickListener {
            analytics.event(
                Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.CHAT.analyticsValue),
                screenAnalytics
            )
            EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
            startActivity(createIntent(requireActivity(), AuthActivity::class.java, emptyArray()))
        }
    }

    /**
     * The cleaned text goes through substringIf(2000), and empty results are ignored. The field is
     * not cleared here; onMessageSent clears it after the presenter reports success.
     */
    private fun initReplyListeners() {
        viewBinding.incChatReply.apply {
            imgSend.setOnClickListener {
                etCommentMessage.getCleanText().substringIf(2000).also {
                    if (it.isNotEmpty()) {
                        presenter.sendMessage(it, parentModel?.id)
                        closeKeyboard(etCommentMessage)
                    }
                }
            }
            // Cancels the reply, so the next message is sent without a parent id.
            imgCloseParent.setOnClickListener {
                gpParentMessageInput.visible(false)
                parentModel = null
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        with(viewBinding.toolbar) {
            this.title = title
        }
    }

    /**
     * The colour maps to a theme attribute, for example ORANGE to clWarning. It is applied with
     * SRC_IN only to the layer with id background, and only if the icon is a LayerDrawable.
     */
    private fun showCustomChatIcon(color: ChatColor) {
        viewBinding.toolbar.menu.findItem(R.id.miChatIcon).apply {
            isVisible = true
            isEnabled = true
            setOnMenuItemClickListener {
                presenter.openChatInfo()
                true
            }

            val colorAttr = requireContext().getColorFromAttr(
                when (color) {
                    ChatColor.GREEN -> R.attr.clSuccess
                    ChatColor.ORANGE -> R.attr.clWarning
                    ChatColor.RED -> R.attr.clError
                    ChatColor.BLUE -> R.attr.clPrimary
                }
            )
            icon.let { it as? LayerDrawable }?.apply {
                findDrawableByLayerId(R.id.background)?.colorFilter = PorterDuffColorFilter(colorAttr, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must run at most once per view.
     */
    private fun initMatchCard(model: MatchModel) {
        matchCardBinding = ItemMatchCardChatBinding.bind(viewBinding.vsMatchCard.inflate())
        // The click logs the match id and then opens MatchActivity for that match.
        matchCardHolder = ChatMatchCardHolder(matchCardBinding!!) {
            analytics.event(Event.GOTO_MATCH_FROM_CHAT.applyWithParam(it.id ?: ""), screenAnalytics)
            startActivity(
                createIntent(
                    requireActivity(),
                    MatchActivity::class.java,
                    arrayOf("id" to it.id)
                )
            )
        }.also {
            it.bind(model)
        }
    }

    /**
     * Only the argument model is checked; deep-link chats with no model never register a listener.
     */
    private fun initKeyboardListener() {
        val isMatchChat = requireArguments().getParcelable<ChatModel?>("arg_chat_model")?.isMatchChat() == true
        if (isMatchChat) {
            // Hide the match card while the keyboard is open
            keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(
                requireActivity()
            ) {
                matchCardBinding?.root?.visible(!it)
            }
        }
    }

    companion object {
        /**
         * Argument keys must match those read by the lazy fields, the presenter factory and
         * initKeyboardListener.
         */
        fun newInstance(
            model: ChatModel?,
            deepLinkChatId: String? = null,
            chatInMatchScreen: Boolean = false,
            integrateChatInMatchScreen: Boolean = false
        ): ChatFragment {
            return ChatFragment().apply {
                arguments = bundleOf(
                    "arg_chat_model" to model,
                    "arg_deep_link_chat_id" to deepLinkChatId,
                    "arg_chat_in_match_screen" to chatInMatchScreen,
                    "arg_integrate_chat_in_match_screen" to integrateChatInMatchScreen
                )
            }
        }
    }
}
