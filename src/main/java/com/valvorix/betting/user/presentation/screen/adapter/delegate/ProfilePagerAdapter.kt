/*
 * Supplies the pages of a ViewPager2 profile pager for one user. Page 0 is that user's forecast
 * list, opened at the given sport code, and every other page is that user's statistics.
 */
package com.valvorix.betting.user.presentation.screen.adapter.delegate

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valvorix.betting.forecasts.presentation.screen.user.UserForecastListFragment
import com.valvorix.betting.user.presentation.screen.statistic.UserStatisticFragment

class ProfilePagerAdapter(
    private val itemsCount: Int,
    private val startSportCode: String?,
    private val userId: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * The page count comes only from itemsCount; with 2, position 1 is the statistics page.
     */
    override fun getItemCount(): Int = itemsCount

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields a statistics fragment.
        return if (position == 0) {
            UserForecastListFragment.newInstance(userId, startSportCode)
        } else {
            UserStatisticFragment.newInstance(userId)
        }
    }
}
