/*
 * Keeps three parallel lists of fragments, page titles and matches for a
 * FragmentStatePagerAdapter. Every add or remove touches all three at the same index, so position
 * i always refers to the same page, title and match. Tab colour, tab type and bar height come from
 * the match at a position, read against a team name given through setMatchHomeTeamName. That name
 * is lateinit, so it must be set before getTabColorAt or getTabTypeAt reach a match with both
 * scores. A current tab index is remembered and defaults to the middle page on first read.
 */
package com.valvorix.betting.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.valvorix.betting.R
import com.valvorix.betting.model.MatchModel

import kotlin.TypeCastException

class LastMatchViewPagerAdapter(manager: FragmentManager
) : FragmentStatePagerAdapter(manager) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    /**
     * A value of -1 means no tab has been chosen yet, and getCurrentActiveTabIndex replaces it on
     * first read.
     */
    private var mCurrentActiveTabIndex: Int = -1
    private lateinit var matchHomeTeamName: String
    val matches = ArrayList<MatchModel>()

    override fun getItem(position: Int) : Fragment {
        return mFragmentList[position]
    }

    override fun getCount() : Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String, match: MatchModel) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
        matches.add(match)
    }

    /**
     * Inserting at index shifts later entries up by one in all three lists; index must lie between
     * 0 and the current size or add throws.
     */
    fun addFragment(fragment: Fragment, title: String, match: MatchModel, index: Int) {
        mFragmentList.add(index, fragment)
        mFragmentTitleList.add(index, title)
        matches.add(index, match)
    }

    override fun getPageTitle(position: Int) : CharSequence {
        return mFragmentTitleList[position]
    }

    fun removeFragmentAt(i: Int) {
        // An index at or past the end is ignored, so the three lists stay the same length.
        if(!mFragmentList.isEmpty() && i < mFragmentList.size) {
            mFragmentList.removeAt(i)
            mFragmentTitleList.removeAt(i)
            matches.removeAt(i)
        }
    }

    // Forces the pager to recreate all pages on notifyDataSetChanged
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    fun clear() {
        // Removes from the last index down so earlier indices stay valid. Each
        // notifyDataSetChanged, together with POSITION_NONE from getItemPosition, makes the pager
        // drop its pages.
        for (i in matches.size-1 downTo  0) {
            removeFragmentAt(i)
            notifyDataSetChanged()
        }
    }


    fun getCurrentActiveTabIndex(): Int {
        if (mCurrentActiveTabIndex == -1) {
            // Integer division picks the middle page, so 5 pages give 2, 4 pages give 2 and 0
            // pages give 0. The result is stored, so pages added later do not move it.
            mCurrentActiveTabIndex = mFragmentList.size / 2
        }
        return mCurrentActiveTabIndex
    }

    fun setCurrentActiveTabIndex(index: Int) {
        mCurrentActiveTabIndex = index
    }

    fun setMatchHomeTeamName(name: String) {
        matchHomeTeamName = name
    }

    fun getTabColorAt(i: Int) : Int {
        val homeScore = matches[i].homeTeam?.score
        val awayScore = matches[i].awayTeam?.score
        return if (homeScore != null && awayScore != null) {
            val homeTeamName = matches[i].homeTeam?.team?.name

            // Results are seen from the side of the named team: when it played at home, a higher
            // home score is green. In the other branch the sense flips, so a 1–3 result gives
            // green.
            if (homeTeamName == matchHomeTeamName) {
                when {
                    homeScore > awayScore -> R.color.tab_green
                    homeScore < awayScore -> R.color.tab_red
                    else -> R.color.tab_gray
                }
            } else {
                when {
                    homeScore > awayScore -> R.color.tab_red
                    homeScore < awayScore -> R.color.tab_green
                    else -> R.color.tab_gray
                }
            }
        } else {
            // If either score is missing, the tab gets the neutral colour instead of a result
            // colour.
            R.color.gray_primary
        }
    }

    /**
     * Makes the same win, draw or lose decision as getTabColorAt and returns the enum instead of a
     * colour.
     */
    fun getTabTypeAt(i: Int) : TabTypeEnum {
        val homeScore = matches[i].homeTeam?.score
        val awayScore = matches[i].awayTeam?.score
        return if (homeScore != null && awayScore != null) {
            val homeTeamName = matches[i].homeTeam?.team?.name

            if (homeTeamName == matchHomeTeamName) {
                when {
                    homeScore > awayScore -> TabTypeEnum.WIN
                    homeScore < awayScore -> TabTypeEnum.LOSE
                    else -> TabTypeEnum.DRAW
                }
            } else {
                when {
                    homeScore > awayScore -> TabTypeEnum.LOSE
                    homeScore < awayScore -> TabTypeEnum.WIN
                    else -> TabTypeEnum.DRAW
                }
            }
        } else {
            TabTypeEnum.NONE
        }
    }

    fun getBarHeightAt(i: Int, code: Int) : Float {
        // Code 0 takes home minus away and code 1 takes away minus home; any other code gives 0. A
        // missing score under code 0 or 1 throws TypeCastException.
        val diff: Int = when (code) {
            0 -> (matches[i].homeTeam?.score ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) - (matches[i].awayTeam?.score ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int"))
            1 -> (matches[i].awayTeam?.score ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) - (matches[i].homeTeam?.score ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int"))
            else -> 0
        }
        // Only the size of the margin matters: more than 3 either way gives 4f and anything from
        // -3 to 3 gives 2f. For example, 5–1 gives a diff of 4 and 4f, and 2–2 gives 2f.
        return when {
            diff < -3 -> 4f
            -3 <= diff && diff <= -1 -> 2f
            diff == 0 -> 2f
            1 <= diff && diff <= 3 -> 2f
            diff > 3 -> 4f
            else -> 0f
        }
    }


    enum class TabTypeEnum {
        WIN, DRAW, LOSE, NONE
    }
}
