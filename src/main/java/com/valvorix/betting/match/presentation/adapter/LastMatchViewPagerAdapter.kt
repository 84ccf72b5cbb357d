/*
 * Pager of fragments, one per previous match, backed by three lists of fragments, titles and
 * matches. addFragment and removeFragmentAt keep the three lists aligned by index. The tab helpers
 * judge each match from the side of the team named in setMatchHomeTeamName. That call must come
 * before getTabColorAt or getTabTypeAt on a match with both teams, or the lateinit read throws.
 * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.valvorix.betting.R
import com.valvorix.betting.model.MatchModel

class LastMatchViewPagerAdapter internal constructor(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()
    val matches: MutableList<MatchModel> = ArrayList()
    private lateinit var matchHomeTeamName: String
    /**
     * -1 means no tab has been chosen yet.
     */
    private var mCurrentActiveTabIndex = -1

    var currentActiveTabIndex: Int
        get() {
            if (mCurrentActiveTabIndex == -1) {
                // Defaults to the middle page, for example 5 pages gives 2 and 4 pages gives 2.
                // Once computed, the value stays fixed until it is set.
                mCurrentActiveTabIndex = mFragmentList.size / 2
            }
            return mCurrentActiveTabIndex
        }
        set(index) {
            mCurrentActiveTabIndex = index
        }

    override fun getItem(position: Int) = mFragmentList[position]

    override fun getCount() = mFragmentList.size

    fun addFragment(fragment: Fragment, title: String, match: MatchModel) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
        matches.add(match)
    }

    fun addFragment(fragment: Fragment, title: String, match: MatchModel, index: Int) {
        mFragmentList.add(index, fragment)
        mFragmentTitleList.add(index, title)
        matches.add(index, match)
    }

    override fun getPageTitle(position: Int) = mFragmentTitleList[position]

    fun removeFragmentAt(index: Int) {
        // An index at or past the list size is ignored without error.
        if (mFragmentList.isNotEmpty() && index < mFragmentList.size) {
            mFragmentList.removeAt(index)
            mFragmentTitleList.removeAt(index)
            matches.removeAt(index)
        }
    }

    fun clear() {
        // Empties the pager from the last page down to the first, notifying after each removal.
        for (i in matches.size - 1 downTo 0) {
            removeFragmentAt(i)
            notifyDataSetChanged()
        }
    }

    fun setMatchHomeTeamName(name: String) {
        matchHomeTeamName = name
    }

    /**
     * Returns a theme attribute id, not a resolved color. A match with a missing team gets
     * clText5.
     */
    fun getTabColorAt(index: Int): Int {
        val homeTeam = matches[index].homeTeam
        val awayTeam = matches[index].awayTeam
        if (homeTeam == null || awayTeam == null) {
            return R.attr.clText5
        }
        val homeTeamScore = homeTeam.score
        val awayTeamScore = awayTeam.score

        // Teams are matched by name. If the home team is not the tracked one, the tracked team is
        // taken to be the away team. For example, home 1 and away 3 with the tracked team away
        // gives clSuccess.
        if (matches[index].homeTeam?.team?.name == matchHomeTeamName) {
            when {
                homeTeamScore > awayTeamScore ->
                    return R.attr.clSuccess
                homeTeamScore < awayTeamScore ->
                    return R.attr.clError
                else ->
                    return R.attr.clWarning
            }
        } else {
            when {
                awayTeamScore < homeTeamScore ->
                    return R.attr.clError
                homeTeamScore < awayTeamScore ->
                    return R.attr.clSuccess
                else ->
                    return R.attr.clWarning
            }
        }
    }

    fun getTabTypeAt(index: Int): TabTypeEnum {
        val homeTeam = matches[index].homeTeam
        val awayTeam = matches[index].awayTeam
        if (homeTeam == null || awayTeam == null) {
            return TabTypeEnum.NONE
        }
        val homeTeamScore = homeTeam.score
        val awayTeamScore = awayTeam.score

        // Uses the same perspective rule as getTabColorAt, but returns NONE instead of a color
        // when a team is missing.
        return if (matches[index].homeTeam?.team?.name == matchHomeTeamName) {
            when {
                homeTeamScore > awayTeamScore -> TabTypeEnum.WIN
                homeTeamScore < awayTeamScore -> TabTypeEnum.LOSE
                else -> TabTypeEnum.DRAW
            }
        } else {
            when {
                awayTeamScore < homeTeamScore -> TabTypeEnum.LOSE
                awayTeamScore > homeTeamScore -> TabTypeEnum.WIN
                else -> TabTypeEnum.DRAW
            }
        }
    }

    fun getBarHeightAt(index: Int, side: Int): Float {
        val diff = when (side) {
            // Side 0 takes the home view and side 1 the away view. Both teams must be present,
            // because casting a null score to Int throws.
            0 -> (matches[index].homeTeam?.score as Int) - (matches[index].awayTeam?.score as Int)
            1 -> (matches[index].awayTeam?.score as Int) - (matches[index].homeTeam?.score as Int)
            else -> 0
        }
        when {
            // The bar height depends only on the size of the goal gap: a draw gives 1.5, a gap of
            // 1 gives 3, a gap of 2 gives 5, and a gap of 3 or more gives 7. For example, home 4
            // and away 1 gives 7 for either side. Any side other than 0 or 1 counts as a draw.
            diff >= -2 -> {
                when {
                    diff == -2 -> return 5f
                    diff == -1 -> return 3f
                    diff == 0 -> return 1.5f
                    diff == 1 -> return 3f
                    diff == 2 -> return 5f
                    diff > 2 -> return 7f
                }
            }
            diff < -2 -> return 7f
        }
        return 0f
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes the pager drop and recreate every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

    enum class TabTypeEnum {
        WIN, DRAW, LOSE, NONE
    }
}
