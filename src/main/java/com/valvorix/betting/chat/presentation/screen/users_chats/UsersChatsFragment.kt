/*
 * Fragment listing custom chats in a RecyclerView, limited to self chats when newInstance sets the
 * argument flag. That flag, read lazily from arguments, picks both the Koin parameter for the Moxy
 * presenter and the screen analytics value. Adapter callbacks and the endless-scroll listener log
 * analytics and hand actions to the presenter, which pushes lists back through setData. The
 * adapter lives as long as the fragment, but the scroll listener and snackbar are tied to the view
 * and are released in onDestroyView and onPause.
 */
package com.valvorix.betting.chat.presentation.screen.users_chats

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.presentation.adapter.CustomChatsAdapter
import com.valvorix.betting.chat.presentation.screen.base.BaseChatsFragment
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.getColorFromRes
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UsersChatsFragment : BaseChatsFragment(), UsersChatsView {

    /**
     * requireArguments throws when there are no arguments, so instances are meant to come from
     * newInstance.
     */
    private val isSelfChatsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ARG_ONLY_SELF_CHATS)
    }

    /**
     * Non-null only between initRecycler and onDestroyView.
     */
    private var paginationScrollListener: EndlessRecyclerViewListenerImpl? = null
    /**
     * Holds the load-more error snackbar until its action is tapped or the fragment pauses.
     */
    private var currentSnackBar: Snackbar? = null

    /**
     * The self-chats flag is passed as a Koin parameter, so the presenter is created for one list
     * mode.
     */
    private val presenter by moxyPresenter {
        inject<UsersChatsPresenter> { parametersOf(isSelfChatsScreen) }.value
    }

    /**
     * Built once per fragment instance and reattached to each new view in initRecycler.
     */
    private val customChatsAdapter: CustomChatsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CustomChatsAdapter(::openChat, ::retryLoad, ::createChat, ::showDisclaimerClick)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume and, when the host activity implements
        // AnalyticsParentScreenListener, also tells it the current screen.
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
    }

    private fun openChat(model: CustomChatModel) {
        analytics.event(Event.CHAT_SELECT.applyWithBiParams("custom", model.chatName), screenAnalytics)
        presenter.openChat(model)
    }

    private fun initRecycler() {
        // The cast fails unless rvData already has a LinearLayoutManager at this point.
        paginationScrollListener = object :
            EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() = presenter.loadMore()
        }.apply {
            setLoadBorderSize(PAGINATION_BORDER_SIZE)
        }
        with(viewBinding.rvData) {
            adapter = customChatsAdapter
            paginationScrollListener?.let { addOnScrollListener(it) }
            // A null decorator means no item decoration is added.
            getDefaultItemDecorator()?.let(::addItemDecoration)
        }
    }

    override fun onPause() {
        // The snackbar is indefinite, so without this it would stay on screen after leaving.
        currentSnackBar?.dismiss()
        currentSnackBar = null
        super.onPause()
    }

    override fun onDestroyView() {
        with(viewBinding) {
            // Detaching the adapter and listener lets the destroyed RecyclerView be released,
            // since both fields outlive the view.
            rvData.adapter = null
            paginationScrollListener?.let { rvData.removeOnScrollListener(it) }
        }
        paginationScrollListener = null
        super.onDestroyView()
    }

    /**
     * The analytics value differs between the self-chats and all-chats modes.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.CHATS.applyWithParam(AnalyticsFunctions.getCustomChatsAnalyticsValue(isSelfChatsScreen))


    override fun setData(contestData: List<DisplayableItem>, scroll: Boolean) {
        customChatsAdapter.setData(contestData)
        // Jumps back to the first item, for example after a full reload.
        if (scroll) {
            viewBinding.rvData.scrollToPosition(0)
        }
    }

    override fun showLoadMoreError() {
        currentSnackBar = Snackbar.make(viewBinding.llRefresh, R.string.connection_error_snackbar, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.connection_error_action) {
                // The reference is cleared before retrying, so a new error can set a fresh
                // snackbar.
                currentSnackBar = null
                presenter.loadMore()
            }
            setActionTextColor(this@UsersChatsFragment.getColorFromRes(R.color.clInfoMain))
            show()
        }
    }

    override fun retryLoad() {
        // The listener's cache is cleared before the presenter reloads.
        paginationScrollListener?.clearCache()
        presenter.reloadData()
    }

    private fun createChat() {
        analytics.event(Event.CHAT_EDITOR.applyWithParam("open"), screenAnalytics)
        presenter.startCreateChat()
    }

    /**
     * Only logs an analytics event; the presenter is not called.
     */
    private fun showDisclaimerClick() {
        analytics.event(Event.CLICK.applyWithBiParams("chat", "click_question"), screenAnalytics)
    }

    companion object {

        private const val ARG_ONLY_SELF_CHATS = "arg_only_self_chats"
        private const val PAGINATION_BORDER_SIZE = 10

        /**
         * The flag defaults to false; storing it in the arguments bundle keeps it across fragment
         * recreation.
         */
        fun newInstance(onlySelfChats: Boolean = false): UsersChatsFragment = UsersChatsFragment().apply {
            arguments = bundleOf(ARG_ONLY_SELF_CHATS to onlySelfChats)
        }
    }

}
