/*
 * Renders the head-to-head widget: a clickable summary of past meetings and a three-bar chart of
 * home wins, draws and away wins. bind reads the plays statistic from the item; when it is null,
 * every view keeps its previous content. Each bar is a two-segment stack whose heights are
 * rescaled into a fixed axis range. A value formatter and an axis formatter map the entries back
 * to raw counts and team names. The private string extensions shorten team names on the x axis so
 * they fit the bar width.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.HistoryItem
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getBarWidth
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes

class HistoryStatisticHolder(
    itemView: View,
    analyticsExpandableListener: (analyticsType: String, isExpanded: Boolean) -> Unit,
    private val onHistoryMatchListener: () -> Unit,
) :
    BaseWidgetHolder(itemView, analyticsExpandableListener) {

    override fun getAnalyticsType(): String = "h2h"

    private val bvChart = view.findViewById<BarChart>(R.id.bvChart)!!
    private val txtHistoryMatches = view.findViewById<TextView>(R.id.txtHistoryMatches)!!
    /**
     * Horizontal space, converted through dip, that a shortened x-axis label must leave free
     * inside the bar width.
     */
    private val scaledInnerPadding = itemView.dip(16)


    fun bind(model: HistoryItem) {
        val constHistoryModel = model.matchTeamsStatisticModel.playsStatistic
        constHistoryModel?.let { playsStatistic ->
            with(itemView.context) {
                txtName.text = getString(R.string.widget_history_matches)

                val yVals1 = ArrayList<BarEntry>()
                // The total count picks the plural form and is also passed as its format argument.
                val historyText = getString(R.string.history_matches_count,
                    resources.getQuantityString(R.plurals.history_matches_plurals,
                        playsStatistic.total,
                        playsStatistic.total))
                val spannableString =
                    SpannableString(historyText)
                val mySpannable = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onHistoryMatchListener.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the rest of the default link styling but drops the underline.
                        ds.isUnderlineText = false
                    }
                }
                // The clickable range starts two characters after the first vertical bar, so the
                // bar and the character after it stay plain. If the text has no bar, indexOf
                // returns -1 and the range starts at index 1.
                spannableString.setSpan(mySpannable,
                    spannableString.indexOf("|") + 2,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtHistoryMatches.text = spannableString
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                // The transparent highlight hides the press background that would otherwise be
                // drawn.
                txtHistoryMatches.movementMethod = LinkMovementMethod.getInstance()
                txtHistoryMatches.highlightColor = Color.TRANSPARENT

                val widgetHeight = 8f
                val widgetPadding = 2f

                val home = playsStatistic.home_team_wins.toFloat()
                val draws = playsStatistic.draws.toFloat()
                val away = playsStatistic.away_team_wins.toFloat()

                // Adding widgetPadding makes the divisor at least 2, so all-zero statistics still
                // scale, with every bar at height 2. Example: home 5, draws 2 and away 1 give
                // axisMaxValue 7 and heights of about 7.71, 4.29 and 3.14. The tallest bar always
                // stays below 10.
                val axisMaxValue = maxOf(home, away, draws) + widgetPadding

                // Bar heights are scaled relative to the largest value, with a minimum height of widgetPadding
                val yValsHome = home / axisMaxValue * widgetHeight + widgetPadding
                val yVals2 = draws / axisMaxValue * widgetHeight + widgetPadding
                val yValsAway = away / axisMaxValue * widgetHeight + widgetPadding

                // The second stack value, 0.2, is a thin cap drawn in the second colour. The entry
                // data holds the label that the value formatter matches on.
                yVals1.add(BarEntry(1f,
                    floatArrayOf(yValsHome, 0.2f),
                    model.matchModel.homeTeam?.team?.name ?: "Home"))

                yVals1.add(BarEntry(2f,
                    floatArrayOf(yVals2, 0.2f),
                    getString(R.string.history_draw)))

                yVals1.add(BarEntry(3f,
                    floatArrayOf(yValsAway, 0.2f),
                    model.matchModel.awayTeam?.team?.name ?: "Away"))

                val set1 =
                    BarDataSet(yVals1, "")
                // Colours apply per stack segment: the tinted primary fills the scaled part and
                // the full primary fills the cap.
                set1.setColors(getColorFromRes(R.color.clPrimaryMainAlpha10),
                    getColorFromAttr(R.attr.clPrimary))
                set1.valueFormatter = object : IValueFormatter {

                    // Counts formatter calls across all bars and redraws. The even/odd split
                    // expects the chart to ask for the bottom segment first and the cap second, so
                    // each count is printed on the cap.
                    private var toggle = 0
                    // Holds the last matched count, so an entry whose label matches no branch
                    // reuses the previous value.
                    private var result = 0

                    // Each bar is a two-part stack; only every second value gets a label
                    override fun getFormattedValue(
                        value: Float,
                        entry: Entry?,
                        dataSetIndex: Int,
                        viewPortHandler: ViewPortHandler?,
                    ): String {
                        return if (toggle++ % 2 == 0) {
                            ""
                        } else {
                            if (entry is BarEntry) {
                                if (entry.data != null && entry.data is String) {
                                    // Branches are tried in order, so if both teams share a name,
                                    // or a name equals the draw label, the first matching branch
                                    // supplies the count. Each zero check yields the same value as
                                    // the count itself.
                                    when (entry.data) {
                                        model.matchModel.homeTeam?.team?.name ?: "Home" -> {
                                            result = if (playsStatistic.home_team_wins == 0) {
                                                0
                                            } else {
                                                playsStatistic.home_team_wins
                                            }
                                        }
                                        getString(R.string.history_draw) -> {
                                            result = if (playsStatistic.draws == 0) {
                                                0
                                            } else {
                                                playsStatistic.draws
                                            }
                                        }
                                        model.matchModel.awayTeam?.team?.name ?: "Away" -> {
                                            result = if (playsStatistic.away_team_wins == 0) {
                                                0
                                            } else {
                                                playsStatistic.away_team_wins
                                            }
                                        }
                                    }
                                }
                            }
                            "$result"
                        }
                    }
                }
                set1.valueTextColor = getColorFromAttr(R.attr.clTextDark)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)

                val data = BarData(dataSets)
                data.setValueTextColor(getColorFromAttr(R.attr.clTextDark))
                data.setValueTextSize(16f)
                data.setValueTypeface(ResourcesCompat.getFont(this,
                    R.font.open_sans_regular_400))
                bvChart.data = data
                bvChart.description = null
                bvChart.axisRight.isEnabled = false
                bvChart.axisLeft.isEnabled = false
                // The fixed maximum leaves headroom above the tallest possible stack, just under
                // 10.2, for the value labels.
                bvChart.axisLeft.axisMaximum = 12f

                // Measured once per bind and captured by the axis formatter below.
                val barWidth = bvChart.getBarWidth()
                val xAxis = bvChart.xAxis
                with(xAxis) {
                    isEnabled = true
                    position = XAxis.XAxisPosition.BOTTOM_INSIDE
                    // Draws the labels inside the bottom of the chart, shifted by yOffset.
                    yOffset = 18f
                    textColor = getColorFromAttr(R.attr.clPrimary)
                    setDrawLabels(true)
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    // Positions 1, 2 and 3 match the three entries added above, and any other
                    // position gets no label. Only team names are shortened; the draw label is
                    // shown as is.
                    valueFormatter = IAxisValueFormatter { value, _ ->
                        when (value) {
                            1f -> {
                                model.matchModel.homeTeam?.team?.name?.ellipsizeString(
                                    barWidth,
                                    itemView.context) ?: "Home"
                            }
                            2f -> {
                                getString(R.string.history_draw)
                            }
                            3f -> {
                                model.matchModel.awayTeam?.team?.name?.ellipsizeString(
                                    barWidth,
                                    itemView.context) ?: "Away"
                            }
                            else -> ""
                        }
                    }
                    setDrawLimitLinesBehindData(false)
                    textSize = 12f
                    typeface = ResourcesCompat.getFont(itemView.context,
                        R.font.open_sans_regular_400)
                }

                bvChart.animateY(700, Easing.EasingOption.EaseInCubic)
                // There is no bottom offset because the x-axis labels sit inside the chart area.
                bvChart.setViewPortOffsets(22f, 22f, 22f, 0f)
                // With touch disabled, the chart does not react to taps or drags.
                bvChart.setTouchEnabled(false)
                bvChart.invalidate()
                bvChart.legend.isEnabled = false
            }
        }
    }

    // Shortens the label until it fits into the bar width with inner padding, then appends "..."
    private fun String.ellipsizeString(maxWidth: Int, context: Context): String {
        // Measures with a new Paint at text size 12 and converts each width through itemView.dip
        // before comparing it with maxWidth. A string that already leaves enough room comes back
        // unchanged.
        var newString = this
        val paint = Paint()
        paint.textSize = 12f
        var getWidth = itemView.dip(paint.measureText(newString))
        if (maxWidth - getWidth < scaledInnerPadding) {
            // Removes one character per pass until the free space reaches scaledInnerPadding. One
            // more character is then dropped to make room for the appended "...".
            while (maxWidth - getWidth < scaledInnerPadding) {
                newString = newString.removeLastChar()
                getWidth = itemView.dip(paint.measureText(newString))
            }

            newString = newString.removeLastChar() + "..."
        }

        return newString
    }

    private fun String.removeLastChar(): String {
        // The receiver must be non-empty, because an empty string gives substring(0, -1), which
        // throws.
        return substring(0, length - 1)
    }
}
