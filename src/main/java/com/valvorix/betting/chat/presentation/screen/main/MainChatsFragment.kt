/*
 * Hosts a four-page chat pager with matching tabs, and reports each tab choice to analytics.
 * onViewCreated builds the pager adapter first. It then attaches a TabLayoutMediator that labels
 * each tab by position from the titles and tags lists, so both lists must keep the adapter's item
 * count and order. One listener sends an analytics event on both selection and reselection.
 * onDestroyView undoes this setup before the view goes away.
 */
package com.valvorix.betting.chat.presentation.screen.main

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.chat.presentation.adapter.MainChatsAdapter
import com.valvorix.betting.chat.presentation.screen.all_chats.AllChatsFragment
import com.valvorix.betting.databinding.FragmentMainChatsBinding
import com.valvorix.betting.listeners.TabSelectedListener
import com.valvorix.betting.main.GoToStartOrScrollUpListener

import moxy.MvpView
import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.inject

class MainChatsFragment : BaseMvpScopedFragment(R.layout.fragment_main_chats), MvpView,
    GoToStartOrScrollUpListener {

    companion object {
        fun newInstance(): MainChatsFragment {
            return MainChatsFragment()
        }
    }

    private val viewBinding by viewBinding(FragmentMainChatsBinding::bind)

    /**
     * Moxy creates the presenter through this lambda, which fetches it from Koin.
     */
    private val presenter by moxyPresenter { inject<MainChatsPresenter>().value }

    /**
     * Set in initPager, which must run before initTabs, because the mediator callback reads it.
     */
    private lateinit var titlesList: List<String>
    /**
     * Matched to titles by index, and sendSelectTabAnalytics maps each string to an event value,
     * so renaming a tag here needs the same change there.
     */
    private val tagsList = listOf(
        "tag_tab_all",
        "tag_tab_users",
        "tag_tab_matches",
        "tag_tab_self"
    )

    /**
     * Kept so onDestroyView can detach it; null while no view exists.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Selecting and reselecting log the same event, so tapping "matches" again still logs
     * "matches".
     */
    private val tabsListener = TabSelectedListener(::sendSelectTabAnalytics, onTabReselected = ::sendSelectTabAnalytics)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()
        initTabs()
    }

    // Any tab other than "all chats" returns to the first tab; the first tab scrolls its own content up.
    override fun goToStartOrScrollUp() {
        if (isDetached) return
        // The pager's current item tells which page is on screen. The "all chats" page is null
        // before it exists, and then nothing happens.
        if (viewBinding.pager.currentItem != 0) {
            viewBinding.pager.setCurrentItem(0)
        } else {
            val fragment = childFragmentManager.fragments.firstOrNull { it is AllChatsFragment }
            if (fragment is GoToStartOrScrollUpListener) {
                fragment.goToStartOrScrollUp()
            }
        }
    }

    private fun initPager() {
        titlesList = initTitles()
        viewBinding.pager.run {
            adapter = MainChatsAdapter(
                itemsCount = titlesList.size,
                fragment = this@MainChatsFragment
            )
            // The framework neither saves nor restores this pager's view state.
            isSaveEnabled = false
        }
    }


    override fun onDestroyView() {
        // The mediator is detached first, and the adapter is cleared only after that.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Drops the pager's link to the adapter, which was built with this fragment.
        viewBinding.pager.adapter = null
        viewBinding.tabs.removeOnTabSelectedListener(tabsListener)
        super.onDestroyView()
    }

    private fun initTabs() {
        tabLayoutMediator = TabLayoutMediator(
            viewBinding.tabs,
            viewBinding.pager
        ) { tab, position ->
            tab.text = titlesList[position]
            tab.tag = tagsList[position]
        }
            .apply { attach() }

        viewBinding.tabs.addOnTabSelectedListener(tabsListener)
    }

    private fun sendSelectTabAnalytics(tab: TabLayout.Tab?) {
        // A null or unknown tag gives an empty value, and the event is still sent.
        val eventText = when (tab?.tag) {
            "tag_tab_all" -> "all"
            "tag_tab_users" -> "custom_chats"
            "tag_tab_matches" -> "matches"
            "tag_tab_self" -> "my"
            else -> ""
        }
        analytics.event(Event.SELECT_CHAT_TAB.applyWithParam(eventText), screenAnalytics)
    }

    /**
     * The order must match tagsList, so position 2 gets the matches title and "tag_tab_matches".
     */
    private fun initTitles(): List<String> = mutableListOf<String>().apply {
        add(getString(R.string.chat_title_all))
        add(getString(R.string.chat_title_users))
        add(getString(R.string.chats_title_matches))
        add(getString(R.string.chat_title_self))
    }
}
