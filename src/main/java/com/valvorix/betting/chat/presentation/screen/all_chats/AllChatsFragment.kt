/*
 * Shows the combined chat list in a RecyclerView. The presenter pushes items in through setData.
 * The adapter's click callbacks log a chat-select or editor event and then hand the chosen model
 * back to the presenter. Two flags carry state between setData and onResume, so that returning to
 * the screen refreshes data only when the last list held a live match.
 */
package com.valvorix.betting.chat.presentation.screen.all_chats

import android.os.Bundle
import android.view.View

import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.presentation.adapter.AllChatsAdapter
import com.valvorix.betting.chat.presentation.screen.base.BaseChatsFragment
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import org.koin.android.ext.android.getKoinScope

import moxy.ktx.moxyPresenter
import org.koin.core.annotation.KoinInternalApi

class AllChatsFragment : BaseChatsFragment(), AllChatsView, GoToStartOrScrollUpListener {

    /**
     * This map is also passed as context to every event below, so all events carry the same screen
     * tag.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.CHATS.applyWithParam("all")

    @OptIn(KoinInternalApi::class)
    private val presenter: AllChatsPresenter by moxyPresenter { getKoinScope().get() }

    /**
     * The adapter is built lazily on first use in initRecycler. The six callbacks are positional,
     * so their order must match the adapter's constructor.
     */
    private val interestingChatsAdapter: AllChatsAdapter by lazy {
        AllChatsAdapter(
            ::openCustomChat,
            ::openMatchChat,
            ::openMainChat,
            ::retryLoad,
            ::createChat,
            ::showDisclaimerClick
        )
    }

    /**
     * Ensures the first onResume after creation never calls updateData.
     */
    private var firstResume = true

    /**
     * Recomputed on every setData call.
     */
    private var hasLiveMatch = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Example: the list held a live match, the user opens a chat and then returns. That second
        // resume calls updateData, whereas with no live match it does nothing.
        if (!firstResume && hasLiveMatch) {
            presenter.updateData()
        }
        firstResume = false
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(getScreenAnalytics())
        analytics.screen(getScreenAnalytics())
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached here and attached again by
        // initRecycler on the next onViewCreated.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    private fun openMainChat(model: CommonChatModel) {
        // The main chat has no id, so an empty string fills the second parameter.
        sendSelectChatAnalytics("main", "")
        presenter.openChat(model)
    }

    private fun openMatchChat(model: MatchChatModel) {
        sendSelectChatAnalytics("match", model.chatId)
        presenter.openChat(model)
    }

    private fun openCustomChat(model: CustomChatModel) {
        // Custom chats report their name in place of an id.
        sendSelectChatAnalytics("custom", model.chatName)
        presenter.openChat(model)
    }

    private fun sendSelectChatAnalytics(chatTypeParam: String, chatIdParam: String) {
        analytics.event(
            Event.CHAT_SELECT.applyWithBiParams(
                chatTypeParam,
                chatIdParam
            ),
            getScreenAnalytics()
        )
    }

    override fun retryLoad() {
        presenter.reloadData()
    }

    private fun createChat() {
        analytics.event(Event.CHAT_EDITOR.applyWithParam("open"), getScreenAnalytics())
        presenter.startCreateChat()
    }

    override fun setData(chatsDataList: List<DisplayableItem>) {
        interestingChatsAdapter.setData(chatsDataList)
        // Only MatchChatModel items can set the flag; the safe casts make other item types and a
        // null matchModel count as not live.
        hasLiveMatch = chatsDataList.any { (it as? MatchChatModel)?.matchModel?.state == MatchStateEnum.MATCH_LIVE }
        // Every new list is shown from its first item.
        scrollUp()
    }

    private fun showDisclaimerClick() {
        analytics.event(Event.CLICK.applyWithBiParams("chat", "click_question"), getScreenAnalytics())
    }

    override fun goToStartOrScrollUp() {
        // Calls arriving after the fragment is detached from its activity are ignored.
        if (isDetached) return
        scrollUp()
    }

    private fun scrollUp() {
        viewBinding.rvData.scrollToPosition(0)
    }

    private fun initRecycler() {
        viewBinding.rvData.apply {
            this.adapter = interestingChatsAdapter
            // A decoration is added only when the base class supplies one.
            getDefaultItemDecorator()?.let { decorator ->
                addItemDecoration(decorator)
            }
        }
    }

    companion object {

        fun newInstance(): AllChatsFragment = AllChatsFragment()
    }
}
