/*
 * Shows the match chats list in the recycler provided by the base fragment, and receives its rows
 * and live-match flag from the presenter through the view interface. Moxy retains the presenter,
 * which comes from the Koin scope. The lazily built adapter is attached in onViewCreated and
 * detached in onDestroyView. onResume uses the stored live flag to ask for a silent refresh on
 * each resume after the first. Tapping a row logs an analytics event, then the presenter navigates
 * to that chat.
 */
package com.valvorix.betting.chat.presentation.screen.matches_chats

import android.os.Bundle
import android.view.View
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.presentation.adapter.MatchesChatsAdapter
import com.valvorix.betting.chat.presentation.screen.base.BaseChatsFragment
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import org.koin.android.ext.android.getKoinScope
import moxy.ktx.moxyPresenter
import org.koin.core.annotation.KoinInternalApi

class MatchesChatsFragment : BaseChatsFragment(), MatchesChatsView {

    @OptIn(KoinInternalApi::class)
    private val presenter by moxyPresenter {
        getKoinScope().get<MatchesChatsPresenter>()
    }

    /**
     * Built on first access from the main thread, so it needs no locking. It lives as long as the
     * fragment, not the view.
     */
    private val matchesChatsAdapter: MatchesChatsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MatchesChatsAdapter(::openChat, ::retryLoad)
    }

    /**
     * Holds the last value the presenter pushed. Only this flag decides whether a resume triggers
     * a refresh.
     */
    private var hasLiveMatch = false
    /**
     * Skips the first resume because the presenter already loads on first attach.
     */
    private var firstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // For example, returning from a chat while a match is live calls updateMatches, which
        // reloads without the loader.
        if (!firstResume && hasLiveMatch) presenter.updateMatches()
        firstResume = false
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
    }

    override fun onDestroyView() {
        // Detaches the fragment-lived adapter so it stops referencing the destroyed RecyclerView.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.CHATS.applyWithParam("matches")
    }

    private fun openChat(model: MatchChatModel) {
        analytics.event(Event.CHAT_SELECT.applyWithBiParams("match", model.chatId), screenAnalytics)
        presenter.openChat(model)
    }

    override fun retryLoad() {
        presenter.reloadData()
    }

    override fun setData(chatsDataList: List<DisplayableItem>) {
        matchesChatsAdapter.setData(chatsDataList)
        // Each new list jumps back to the top.
        viewBinding.rvData.scrollToPosition(0)
    }

    override fun setHasLiveMatch(hasLiveMatch: Boolean) {
        this.hasLiveMatch = hasLiveMatch
    }

    private fun initRecycler() {
        viewBinding.rvData.apply {
            adapter = matchesChatsAdapter
            // When no decorator is returned, the list is shown undecorated.
            getDefaultItemDecorator()?.let { addItemDecoration(it) }
        }
    }

    companion object {

        fun newInstance(): MatchesChatsFragment {
            return MatchesChatsFragment()
        }
    }
}
