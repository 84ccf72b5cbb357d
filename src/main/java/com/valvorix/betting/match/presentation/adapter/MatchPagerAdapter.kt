/*
 * Supplies the pages of a ViewPager2 from a fragment list that callers fill through addFragment or
 * addFragmentWithNotify, with a title list kept at the same indices for the tabs. Each page gets a
 * fixed id from its fragment type, so the pager can still tell pages apart after one is inserted
 * before others. reloadData forwards a reload to every page that implements ReloadDataListener.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.forecasts.presentation.base.ForecastListFragment
import com.valvorix.betting.forecasts.presentation.screen.match.MatchForecastListFragment
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.match.presentation.screen.odds.BetFragment
import com.valvorix.betting.match.presentation.screen.players_and_events.MatchPlayersAndEventsFragment
import com.valvorix.betting.match.presentation.screen.statistics.MatchStatisticFragment

class MatchPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Holds ready fragment instances; createFragment returns these same objects instead of
     * building new ones.
     */
    private val fragmentList = mutableListOf<Fragment>()
    /**
     * Stays the same length and order as fragmentList, since both add paths insert into the two
     * lists at the same index.
     */
    private val fragmentTitleList = mutableListOf<String>()

    override fun getItemCount() = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * The id comes from the fragment's type, not its position, so inserting a page at index 0
     * leaves the later pages' ids unchanged; any other type gets NO_ID.
     */
    override fun getItemId(position: Int): Long {
        val fragment = fragmentList[position]
        return when (fragment) {
            is BetFragment -> ITEM_BET
            is MatchStatisticFragment -> ITEM_STATISTICS
            is MatchForecastListFragment -> ITEM_FORECASTS
            is ChatFragment -> ITEM_CHAT
            is MatchPlayersAndEventsFragment -> ITEM_PLAYERS
            else -> RecyclerView.NO_ID
        }
    }

    /**
     * Answers by type alone: for example, ITEM_CHAT counts as present while any ChatFragment is in
     * the list, at any position.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (itemId) {
            ITEM_BET -> fragmentList.filterIsInstance<BetFragment>().isNotEmpty()
            ITEM_STATISTICS -> fragmentList.filterIsInstance<MatchStatisticFragment>()
                .isNotEmpty()
            ITEM_FORECASTS -> fragmentList.filterIsInstance<ForecastListFragment>().isNotEmpty()
            ITEM_CHAT -> fragmentList.filterIsInstance<ChatFragment>().isNotEmpty()
            ITEM_PLAYERS -> fragmentList.filterIsInstance<MatchPlayersAndEventsFragment>()
                .isNotEmpty()

            else -> false
        }
    }

    /**
     * With the default index of -1 the fragment is appended, and the position reported is the new
     * last index: 3 after adding to a list of three.
     */
    fun addFragmentWithNotify(fragment: Fragment, title: String, index: Int = -1) {
        if (index != -1) {
            addFragment(fragment, title, index)
            notifyItemInserted(index)
        } else {
            addFragment(fragment, title)
            notifyItemInserted(fragmentList.lastIndex)
        }
    }

    fun addFragment(fragment: Fragment, title: String, index: Int = -1) {
        if (index != -1) {
            fragmentList.add(index, fragment)
            fragmentTitleList.add(index, title)
        } else {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }
    }

    fun getItem(index: Int): Fragment {
        return fragmentList[index]
    }

    fun getFragmentTitleList(): List<String> {
        return fragmentTitleList
    }

    fun reloadData() {
        fragmentList.forEach { fragment ->
            if (fragment is ReloadDataListener) fragment.reloadData()
        }
    }

    private companion object {
        const val ITEM_BET = 0L
        const val ITEM_STATISTICS = 1L
        const val ITEM_FORECASTS = 2L
        const val ITEM_CHAT = 3L
        const val ITEM_PLAYERS = 4L
    }
}
