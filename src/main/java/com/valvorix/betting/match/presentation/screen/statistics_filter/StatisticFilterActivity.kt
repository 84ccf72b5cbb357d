/*
 * Lets the user reorder the statistic sections of a match screen, storing the order as a list of
 * integer section indexes. initFilter asks the presenter to load the saved order, and the
 * presenter calls back initIndexes, which fills filterModelList and the inherited filterNameList
 * of display names. saveFilter hands the current list back to the presenter, and onDestroy
 * disposes the presenter.
 */
package com.valvorix.betting.match.presentation.screen.statistics_filter

import com.valvorix.betting.R
import com.valvorix.betting.activity.FilterActivity
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StatisticFilterActivity : FilterActivity<Int>(), StatisticFilterView {

    /**
     * The activity passes itself as the view, so the presenter's load result arrives in
     * initIndexes.
     */
    private val statisticFilterPresenter: StatisticFilterPresenter by inject { parametersOf(this) }

    private val filterModelList = mutableListOf<Int>()

    override fun getFilterModelList(): MutableList<Int> = filterModelList

    override fun getTitle_2(): Int = R.string.filter_order_statistic

    override fun initFilter() {
        statisticFilterPresenter.initFilter()
    }

    override fun initIndexes(indexes: JSONArray) {
        with(indexes) {
            // Nothing saved, or exactly 8 entries saved: fall back to the default order
            if (length() < 1 || (length() == 8)) {
                // The default is nine indexes, 0 through 8, and once 4 is moved last only eight of
                // them get names.
                filterModelList.addAll(0..8)
            } else {
                repeat(length()) { index -> filterModelList.add(getInt(index)) }
            }
        }
        // Index 4 has no widget and so no row; kept last, each row's position is its index's
        if (filterModelList.remove(4)) filterModelList.add(4)
        // Index 4 gets no name, so filterNameList is one entry shorter than filterModelList
        // whenever 4 is present. For example, a saved [4, 1, 0] becomes [1, 0, 4] with the names
        // history and statistic match.
        for (index in filterModelList) {
            when(index) {
                0 -> filterNameList.add(getString(R.string.filter_statistic_match))
                1 -> filterNameList.add(getString(R.string.filter_history))
                2 -> filterNameList.add(getString(R.string.filter_last_matches))
                3 -> filterNameList.add(getString(R.string.filter_championship_place))
                5 -> filterNameList.add(getString(R.string.total_goals))
                6 -> filterNameList.add(getString(R.string.filter_best_players))
                7 -> filterNameList.add(getString(R.string.filter_goals))
                8 -> filterNameList.add(getString(R.string.filter_conceded))
            }
        }
    }

    override fun saveFilter() =
            statisticFilterPresenter.setFilterIndex(filterModelList)

    override fun onDestroy() {
        statisticFilterPresenter.dispose()
        super.onDestroy()
    }

    companion object

}
