/*
 * Binds the popular-odds widget. It sizes two column widths from the screen width and fills a
 * nested vertical list through PopularOddsAdapter with the odds, the first item's percent and the
 * match's coefficient type. It shows the all-odds button only when the user has active bets and
 * the match is live or not started. Clicks on an odd and on the button go straight to the
 * listeners passed in.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.PopularOddsItem
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.PopularOddsAdapter
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.ui.decoration.TopItemDecoration
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class PopularOddsStatisticsHolder(
    view: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    private val btnAllOddsListener: () -> Unit,
    private val oddClickListener: (odd: PopularOddsModel) -> Unit
) : BaseWidgetHolder(view, analyticsExpandableListener) {

    override fun getAnalyticsType(): String = "top5coeff"

    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!
    private val btnAllOdds: TextView = view.findViewById(R.id.btnAllOdds)!!

    fun bind(item: PopularOddsItem) {
        val oddsList: List<PopularOddsModel> = item.popularOdds
        // The first item's percent is handed to the adapter for every row, so the list must hold
        // at least one item.
        val percent = oddsList[0].percent
        val displayManager =
            itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDisplay = displayManager.defaultDisplay
        val point = Point()
        mDisplay.getSize(point)
        // Screen width minus horizontal paddings
        val width = point.x - itemView.dip(48)
        // With a 1080 px screen and dip(48) giving 144 px, width is 936, the market column is 224
        // px and the row is 786 px; both are truncated to whole pixels.
        val shareWidth: Double = width * 0.24
        val marketWidth = shareWidth.toInt()
        val itemWidth = (width * 0.84).toInt()
        val adapter = PopularOddsAdapter(
            percent,
            item.match.oddsCoeffType,
            marketWidth,
            itemWidth,
            oddClickListener
        )
        txtName.text = itemView.context.getString(R.string.popular_odds)
        // Holders are reused, so the decoration is added only once; otherwise each bind would
        // stack another decoration on the same list.
        if (rvStatistic.itemDecorationCount == 0) rvStatistic.addItemDecoration(TopItemDecoration(10))
        rvStatistic.adapter = adapter
        rvStatistic.layoutManager = LinearLayoutManager(itemView.context)
        rvStatistic.isNestedScrollingEnabled = false
        rvStatistic.itemAnimator = null
        adapter.setData(oddsList)
        // Each bind sets the visibility both ways, because a recycled view may still show the
        // button from an earlier item.
        if (isButtonAllOddsVisible(item.match, item.hasActiveBets)
        ) {
            btnAllOdds.visible(true)
            btnAllOdds.setOnClickListener { btnAllOddsListener() }
        } else {
            btnAllOdds.visible(false)
        }
    }

    private fun isButtonAllOddsVisible(model: MatchModel, hasActiveBets: Boolean): Boolean {
        return hasActiveBets && (model.state === MatchStateEnum.MATCH_LIVE || model.state === MatchStateEnum.MATCH_NOT_START)
    }

    companion object
}
