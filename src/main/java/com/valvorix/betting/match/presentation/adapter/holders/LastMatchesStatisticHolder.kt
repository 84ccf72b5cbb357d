/*
 * Shows a team's recent matches in a list widget, both as swipeable match tabs in a ViewPager and
 * as a bar chart of results. bind picks the home or away team from the item's code and fills a
 * LastMatchViewPagerAdapter with one fragment per recent match. It then wires two toggle labels
 * that swap the adapter's pages between the all-matches and home/away lists. Each toggle rebuilds
 * the pager through invalidateWidget and redraws the chart through invalidateBarChart, which turns
 * adapter results into signed bar heights for setData. Listeners are removed before being added
 * again because the holder is rebound to new items.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.LastMatchesItem
import com.valvorix.betting.match.presentation.adapter.LastMatchViewPagerAdapter
import com.valvorix.betting.match.presentation.adapter.LastMatchViewPagerAdapter.TabTypeEnum
import com.valvorix.betting.match.presentation.screen.item.MatchItemFragment
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes

class LastMatchesStatisticHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    private val switchMatchesTypeAnalyticsListener: (String) -> Unit,
    private val switchMatchAnalyticsListener: () -> Unit
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {

    /**
     * 0 while the all-matches list is shown and 1 for the home/away list; the click handlers check
     * it so tapping the active toggle does nothing.
     */
    private var currentTab = 0
    /**
     * Kept so the next bind can detach the tab listener it added before adding a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private val pager: ViewPager = view.findViewById(R.id.pager)!!
    private val tabs: TabLayout = view.findViewById(R.id.tabs)!!
    private val txtAllMatches: TextView = view.findViewById(R.id.txtAllMatches)!!
    private val txtMatches: TextView = view.findViewById(R.id.txtMatches)!!
    private val matchChart: BarChart = view.findViewById(R.id.matchChart)!!
    private val selectedTextColor: Int = ContextCompat.getColor(view.context, R.color.clTextLight)
    private val disabledTextColor: Int = ContextCompat.getColor(view.context, R.color.clTextMain)
    override fun getAnalyticsType(): String = "last_matches"

    /**
     * Reports every page selection to analytics; invalidateWidget detaches it while it rebuilds
     * pages, so page changes made by code are not reported.
     */
    private val analyticsChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            switchMatchAnalyticsListener()
        }
    }

    /**
     * Starts by putting the toggles back into the all-matches state, since a reused holder may
     * still show the previous item's choice.
     */
    fun bind(model: LastMatchesItem, childFragmentManager: FragmentManager) {
        val adapter = LastMatchViewPagerAdapter(childFragmentManager)
        currentTab = 0
        txtMatches.apply {
            setTextColor(disabledTextColor)
            setBackgroundResource(R.drawable.last_match_right_disabled)
        }
        txtAllMatches.apply {
            setTextColor(selectedTextColor)
            setBackgroundResource(R.drawable.last_match_left)
        }
        val context = itemView.context
        val matchModel: MatchModel

        // 0 - home team, 1 - away team
        when (model.code) {
            // For any code other than 0 or 1, the title, pager id and toggle label keep whatever
            // values they had before.
            0 -> {
                matchModel = model.match
                txtName.text = String.format(
                    context.getString(R.string.history_widget_last_matches),
                    matchModel.homeTeam?.team?.name
                )
                adapter.setMatchHomeTeamName(matchModel.homeTeam?.team?.name ?: "")
                // Home and away widgets get different pager ids, so two of them on one screen do
                // not share an id.
                pager.id = R.id.home_team_view_pager
                txtMatches.text = context.getString(R.string.history_home_matches)
            }
            1 -> {
                matchModel = model.match
                txtName.text = String.format(
                    context.getString(R.string.history_widget_last_matches),
                    matchModel.awayTeam?.team?.name
                )
                adapter.setMatchHomeTeamName(matchModel.awayTeam?.team?.name ?: "")
                pager.id = R.id.away_team_view_pager
                txtMatches.text = context.getString(R.string.history_away_matches)
            }
        }

        val lastMatchesList = model.teamStatisticModel.lastMatches?.reversed()
        val homeAwayMatchesList = model.teamStatisticModel.homeawayMatches?.reversed()
        // The pager always starts with the all-matches list, which matches currentTab being reset
        // to 0.
        lastMatchesList?.forEach { match ->
            adapter.addFragment(
                MatchItemFragment.newInstance(match),
                "${match.homeTeam?.score} : ${match.awayTeam?.score}",
                match
            )
        }

        pager.adapter = adapter
        tabs.setupWithViewPager(pager, true)
        // Opens on the page the adapter marks as active and colours the tab indicator with that
        // page's result colour.
        pager.currentItem = adapter.currentActiveTabIndex
        tabs.setSelectedTabIndicatorColor(context.getColorFromAttr(adapter.getTabColorAt(pager.currentItem)))
        // Removing first means that rebinding the same holder registers this listener only once
        // instead of stacking copies.
        pager.removeOnPageChangeListener(analyticsChangeListener)
        pager.addOnPageChangeListener(analyticsChangeListener)

        for (i in 0 until adapter.count) {
            tabs.getTabAt(i)?.text = adapter.getPageTitle(i)
        }

        txtAllMatches.setOnClickListener {
            if (currentTab != 0) {
                currentTab = 0
                txtMatches.apply {
                    setTextColor(disabledTextColor)
                    setBackgroundResource(R.drawable.last_match_right_disabled)
                }
                txtAllMatches.apply {
                    setTextColor(selectedTextColor)
                    setBackgroundResource(R.drawable.last_match_left)
                }
                // A null or empty list leaves the current pages in place, but the chart is still
                // redrawn from them.
                if (lastMatchesList?.isNotEmpty() == true) invalidateWidget(adapter, lastMatchesList)
                invalidateBarChart(adapter, model.code)
                switchMatchesTypeAnalyticsListener("all")
            }
        }

        txtMatches.setOnClickListener {
            if (currentTab != 1) {
                currentTab = 1
                txtMatches.apply {
                    setTextColor(selectedTextColor)
                    setBackgroundResource(R.drawable.last_match_right)
                }
                txtAllMatches.apply {
                    setTextColor(disabledTextColor)
                    setBackgroundResource(R.drawable.last_match_left_disabled)
                }
                if (homeAwayMatchesList?.isNotEmpty() == true) invalidateWidget(adapter, homeAwayMatchesList)
                invalidateBarChart(adapter, model.code)
                // The analytics value depends only on whether this widget belongs to the home team
                // (code 0).
                switchMatchesTypeAnalyticsListener(
                    AnalyticsFunctions.getSwitchMatchesTypeAnalyticsValue(model.code == 0)
                )
            }
        }

        // Same remove-then-add rule as for the page listener; the new listener is stored by the
        // also call below.
        tabSelectedListener?.let { tabs.removeOnTabSelectedListener(it) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val context = itemView.context
                tabs.setSelectedTabIndicatorColor(context.getColorFromAttr(adapter.getTabColorAt(tab.position)))
                // Saves the selection in the adapter, which invalidateWidget later reads to keep
                // the same match selected.
                adapter.currentActiveTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }.also { tabSelectedListener = it })

        invalidateBarChart(adapter, model.code)
    }

    private fun invalidateWidget(
        adapter: LastMatchViewPagerAdapter,
        lastMatchesList: List<MatchModel>
    ) {
        // Removing all matches from adapter, keeping the selected one selected
        pager.removeOnPageChangeListener(analyticsChangeListener)
        // Remembers the shown match by id, not by index, because its position can change in the
        // new list. Example: id 42 at index 3 in the old list and index 1 in the new one means the
        // pager ends on page 1. If the id is not found, idx stays 0.
        val currentMatchId = adapter.matches.getOrNull(adapter.currentActiveTabIndex)?.id
        adapter.clear()
        var idx = 0

        lastMatchesList.forEachIndexed { i, lastMatch ->
            adapter.addFragment(
                MatchItemFragment.newInstance(lastMatch),
                "${lastMatch.homeTeam?.score}:${lastMatch.awayTeam?.score}",
                lastMatch,
                i
            )
            // Tabs were set up with auto-refresh, so this notify makes TabLayout create the tab
            // for index i before its text is set on the next line.
            adapter.notifyDataSetChanged()
            tabs.getTabAt(i)?.text = adapter.getPageTitle(i)
            if (lastMatch.id == currentMatchId) idx = i
        }

        adapter.notifyDataSetChanged()
        pager.setCurrentItem(idx)
        pager.addOnPageChangeListener(analyticsChangeListener)
    }

    /**
     * Makes one bar per adapter match, with code passed through to getBarHeightAt. Wins and draws
     * go up, losses go down, and any other type gets a zero-height white bar. Example: a WIN of
     * height 2 and then a LOSE of height 1 give points (0, 2) and (1, -1), coloured success and
     * error.
     */
    private fun invalidateBarChart(adapter: LastMatchViewPagerAdapter, code: Int) {
        val data = ArrayList<Data>(adapter.matches.size)
        val color = ArrayList<Int>(adapter.matches.size)

        for (i in 0 until adapter.matches.size) {
            when (adapter.getTabTypeAt(i)) {
                TabTypeEnum.WIN -> {
                    color.add(view.context.getColorFromAttr(R.attr.clSuccess))
                    data.add(Data(i.toFloat(), adapter.getBarHeightAt(i, code)))
                }
                TabTypeEnum.LOSE -> {
                    color.add(view.context.getColorFromAttr(R.attr.clError))
                    data.add(Data(i.toFloat(), -adapter.getBarHeightAt(i, code)))
                }
                TabTypeEnum.DRAW -> {
                    color.add(view.context.getColorFromAttr(R.attr.clWarning))
                    data.add(Data(i.toFloat(), adapter.getBarHeightAt(i, code)))
                }
                else -> {
                    color.add(view.context.getColorFromRes(R.color.colorWhite))
                    data.add(Data(i.toFloat(), 0f))
                }
            }
        }

        // The axes, touch and legend are configured only when the chart is not shown at the
        // moment. A visible chart just receives the new data.
        if (matchChart.isShown) {
            setData(data, color, matchChart)
        } else {
            matchChart.xAxis.isEnabled = false
            matchChart.axisLeft.apply {
                isEnabled = false
                // A fixed range from -7 to 7 keeps bar heights comparable between items instead of
                // rescaling to each data set.
                axisMaximum = 7f
                axisMinimum = -7f
            }
            matchChart.axisRight.isEnabled = false
            matchChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            matchChart.setTouchEnabled(false)
            matchChart.description.isEnabled = false
            matchChart.legend.isEnabled = false
            setData(data, color, matchChart)
        }
    }

    private fun setData(data: ArrayList<Data>, color: ArrayList<Int>, chart: BarChart) {
        val values = ArrayList<BarEntry>()
        var normalCounter = 0

        for (i in data.indices) {
            // Only a value of exactly 1.5 becomes a stacked entry of -1.5 and 1.5, so the bar
            // reaches both sides of zero. Each stacked segment uses its own colour, so an extra
            // warning colour is inserted. normalCounter shifts later insertions by the colours
            // already added. Example: values 2 and 1.5 with colours [green, amber] give [green,
            // amber, amber].
            if (data[i].yValue != 1.5f) {
                values.add(i, BarEntry(data[i].xValue, data[i].yValue))
            } else {
                values.add(i, BarEntry(data[i].xValue, floatArrayOf(-data[i].yValue, data[i].yValue)))
                color.add(i + normalCounter, itemView.context.getColorFromAttr(R.attr.clWarning))
                normalCounter++
            }
        }

        // A chart that already has a data set keeps it and only swaps its values and colours.
        // Otherwise a new unlabeled set is created with value text hidden and bars 0.65 of an x
        // unit wide.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set =  chart.data.getDataSetByIndex(0) as BarDataSet
            set.values = values
            set.colors = color
            chart.animateY(300)
            chart.invalidate()
        } else {
            val set = BarDataSet(values, "")
            set.colors = color
            set.setDrawValues(false)

            val chartData = BarData(set).apply {
                barWidth = 0.65f
            }

            chart.apply {
                animateY(300)
                setData(chartData)
                invalidate()
            }
        }
    }

    /**
     * x is the match index and y is the signed bar height built in invalidateBarChart.
     */
    private class Data(val xValue: Float, val yValue: Float)

    companion object {
    }
}
