/*
 * Shows the details of one custom chat that is passed in through the fragment arguments. The
 * presenter supplies the rows through onSetInitData, and ChatInfoAdapter draws them. The adapter
 * holds three callbacks into this fragment: complaining about the chat, deleting it, and opening a
 * member's profile in BettorActivity. Complaint and delete actions log an analytics event and then
 * hand off to the presenter, whose result callbacks here each show a toast. The toolbar title and
 * icon tint come from the same chat model, falling back to an empty title and blue when it is
 * absent.
 */
package com.valvorix.betting.chat.presentation.screen.chat_info

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.presentation.adapter.ChatInfoAdapter
import com.valvorix.betting.databinding.FragmentChatInfoBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class ChatInfoFragment : BaseMvpScopedFragment(R.layout.fragment_chat_info), ChatInfoView {

    private val viewBinding: FragmentChatInfoBinding by viewBinding(FragmentChatInfoBinding::bind)

    /**
     * The presenter is built through Koin with the chat model as its parameter, which is null if
     * the arguments lack one.
     */
    private val presenter: ChatInfoPresenter by moxyPresenter {
        inject<ChatInfoPresenter> { parametersOf(chatModel) }.value
    }

    /**
     * Null when the fragment was not created through newInstance; each use in this class apart
     * from the presenter parameter copes with that through orEmpty or a default colour.
     */
    private val chatModel: CustomChatModel? by lazy {
        arguments?.getParcelable(CHAT_MODEL)
    }

    /**
     * One adapter lives as long as the fragment and is attached again each time the view is
     * recreated in initRecyclerView.
     */
    private val adapter: ChatInfoAdapter by lazy {
        ChatInfoAdapter(
            ::complaintChat,
            ::deleteChat,
            ::openProfile
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
    }

    /**
     * Reports the screen on every resume and, when the host activity implements
     * AnalyticsParentScreenListener, tells it which screen is showing.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screen = getScreenAnalytics())
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screen = getScreenAnalytics())
    }

    private fun openProfile(profile: ProfileModel) {
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                arrayOf(
                    "id" to profile.id,
                    "arg_user_name" to profile.name,
                    "arg_user_avatar" to profile.avatar
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(viewBinding) {
            // The adapter outlives the view through the lazy field, so the RecyclerView's
            // reference to it is dropped here.
            rvData.adapter = null
        }
    }

    /**
     * The screen parameter is the chat name, or an empty string when no model was passed.
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.CUSTOM_CHAT_DESCRIPTION.applyWithParam(chatModel?.chatName.orEmpty())

    private fun initToolbar() {
        with(viewBinding.toolbar) {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            title = chatModel?.chatName.orEmpty()
            // The lookup is null-safe, so a menu without miChatIcon leaves the toolbar unchanged.
            menu.findItem(R.id.miChatIcon)?.apply {
                isVisible = true
                // Only a LayerDrawable icon with a layer whose id is R.id.background gets tinted;
                // any other icon is left as it is.
                val drawable = (icon as? LayerDrawable)
                val backgroundDrawable = drawable?.findDrawableByLayerId(R.id.background)
                // Tint the icon background with the chat's colour
                backgroundDrawable?.colorFilter = PorterDuffColorFilter(
                    requireContext().getColorFromAttr(
                        getChatColorAttrRes(
                            chatModel?.chatColor ?: ChatColor.BLUE
                        )
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    private fun initRecyclerView() {
        with(viewBinding) {
            rvData.adapter = adapter
        }
    }

    /**
     * Maps each chat colour to a theme attribute that getColorFromAttr resolves; for example,
     * ORANGE becomes clWarning. This is an exhaustive when expression, so a new ChatColor value
     * will not compile until it is mapped here.
     */
    private fun getChatColorAttrRes(chatColor: ChatColor) = when (chatColor) {
        ChatColor.BLUE -> R.attr.clPrimary
        ChatColor.GREEN -> R.attr.clSuccess
        ChatColor.ORANGE -> R.attr.clWarning
        ChatColor.RED -> R.attr.clError
    }

    /**
     * The lambda receives the chosen complaint, sends it to the presenter and logs it lowercased
     * in the root locale, so a value named SPAM is logged as spam.
     */
    private fun complaintChat(chatId: String) {
        ComplaintBottomDialog(
            requireContext(),
            { complaint ->
                presenter.complainChat(
                    objectId = chatId,
                    objectClass = ComplaintObjectClass.CHAT_MESSAGE,
                    type = complaint
                )
                analytics.event(
                    Event.COMPLAINT.applyWithParam(
                        complaint.toString().lowercase(Locale.ROOT)
                    ),
                    getScreenAnalytics()
                )
            }
        ).show()
    }

    private fun deleteChat(chatId: String) {
        // The event is logged before the request, so it is recorded even when the presenter later
        // reports onDeleteChatError.
        analytics.event(Event.DELETE_CHAT.apply(), getScreenAnalytics())
        presenter.deleteChat(chatId)
    }

    override fun onSetInitData(list: List<DisplayableItem>) {
        adapter.setData(list)
    }

    override fun onDeleteChat() {
        toast(R.string.delete_chat_success)
    }

    /**
     * Delete and complaint failures share the same generic connection error message.
     */
    override fun onDeleteChatError() {
        toast(R.string.connection_error_oops)
    }

    override fun onComplain() {
        toast(R.string.feedback_success)
    }

    override fun onComplainError() {
        toast(R.string.connection_error_oops)
    }

    companion object {
        private const val CHAT_MODEL = "arg_chat_model"
        /**
         * This is the only shown way to supply the chat model; constructing the fragment directly
         * leaves chatModel null.
         */
        fun newInstance(chatModel: CustomChatModel): ChatInfoFragment =
            ChatInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CHAT_MODEL, chatModel)
                }
            }
    }

}
