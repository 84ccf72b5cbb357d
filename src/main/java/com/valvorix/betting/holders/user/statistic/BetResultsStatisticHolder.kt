/*
 * Shows counts of bet results as a donut chart with a percentage legend, in a section that expands
 * and collapses from its title. Each bind rebuilds the chart data and the legend. If no counter is
 * positive, it draws one neutral slice and an explanatory text. Otherwise it draws four slices in
 * the order win, lose, active, return, with colors in the same order, and adds a legend row for
 * each positive counter. The chart's center text and every legend row go through
 * getLegendSpannableString, which makes the leading characters bold and larger.
 */
package com.valvorix.betting.holders.user.statistic

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBetsCountBinding
import com.valvorix.betting.model.BetsCountModel
import com.valvorix.betting.rb.presentation.model.setTypeFaceSpan
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.rotateView
import com.valvorix.betting.utils.textColorResource
import kotlin.math.roundToLong

class BetResultsStatisticHolder(
    private val binding: ItemBetsCountBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the arrow's starting angle from the layout's expand state; title taps then flip the
     * section and turn the arrow half a turn.
     */
    init {
        if (binding.ltExpandable.isExpanded) {
            binding.imgArrow.rotation = 0f
        } else {
            binding.imgArrow.rotation = 180f
        }
        binding.ltTitle.setOnClickListener {
            if (binding.ltExpandable.isExpanded) {
                binding.imgArrow.rotateView(0f, 180f)
                binding.ltExpandable.collapse()
            } else {
                binding.imgArrow.rotateView(180f, 360f)
                binding.ltExpandable.expand()
            }
        }
    }

    fun bind(model: BetsCountModel) {
        val context = binding.root.context
        // Holders are recycled, so old legend rows must be removed or they would pile up on every
        // bind.
        binding.ltLegend.removeAllViews()
        lateinit var colors: IntArray
        val expenses = ArrayList<PieEntry>()
        // With all counters at zero, one slice of value 1 fills the whole ring in black.
        if (isUserNotHaveBets(model)) {
            colors = intArrayOf(R.color.clCommonBlack)
            expenses.add(PieEntry(1f))
        } else {
            expenses.add(PieEntry(model.win.toFloat()))
            expenses.add(PieEntry(model.lose.toFloat()))
            expenses.add(PieEntry(model.active.toFloat()))
            expenses.add(PieEntry(model.returnBets.toFloat()))
            // These colors match the entries by position, so the order win, lose, active, return
            // must stay the same as the entries above.
            colors = intArrayOf(
                R.color.clSuccessMain,
                R.color.clErrorMain,
                R.color.clSecondaryDark,
                R.color.clSecondaryMain
            )
        }
        val expenseSet = PieDataSet(expenses, "")
        expenseSet.sliceSpace = 2f
        // This overload takes color resource ids and resolves them with the context.
        expenseSet.setColors(colors, binding.root.context)
        // A zero shift keeps a tapped slice from moving out of the ring.
        expenseSet.selectionShift = 0f
        val data = PieData(expenseSet).apply {
            setDrawValues(false)
        }
        binding.betChart.run {
            this.data = data
            description.isEnabled = false
            legend.isEnabled = false
            setTransparentCircleAlpha(0)
            // A hole of 80 percent of the radius leaves a thin ring around the center text.
            setHoleRadius(80f)
            // The plural string is chosen and formatted by total. The styled length is the digit
            // count of total, so for 125 the first three characters are bold and 1.16 times
            // larger, which relies on the text starting with the number.
            setCenterText(
                getLegendSpannableString(
                    text = resources.getQuantityString(
                        R.plurals.statistic_bets,
                        model.total, model.total
                    ),
                    length = model.total.toString().length,
                    context = context
                )
            )
            setCenterTextSize(12f)
            setCenterTextColor(getColorFromRes(context, R.color.clCommonBlack))
        }
        if (isUserNotHaveBets(model)) binding.ltLegend.showEmptyLegend()
        // Counters of zero or less get no legend row, though their zero-size slices stay in the
        // chart data.
        if (model.win > 0)
            binding.ltLegend.addLegend(
                Legend(
                    value = model.win,
                    total = model.total,
                    stringId = R.string.statistic_bets_win,
                    drawable = R.drawable.legend_bet_win
                )
            )
        if (model.lose > 0)
            binding.ltLegend.addLegend(
                Legend(
                    value = model.lose,
                    total = model.total,
                    stringId = R.string.statistic_bets_loose,
                    drawable = R.drawable.legend_bet_lose
                )
            )
        if (model.active > 0)
            binding.ltLegend.addLegend(
                Legend(
                    value = model.active,
                    total = model.total,
                    stringId = R.string.statistic_bets_active,
                    drawable = R.drawable.legend_bet_active
                )
            )
        if (model.returnBets > 0)
            binding.ltLegend.addLegend(
                Legend(
                    value = model.returnBets,
                    total = model.total,
                    stringId = R.string.statistic_bets_return,
                    drawable = R.drawable.legend_bet_return
                )
            )
    }

    /**
     * True only when every counter is zero or less; both the chart branch and the empty legend
     * depend on it.
     */
    private fun isUserNotHaveBets(model: BetsCountModel): Boolean =
        model.win <= 0 && model.lose <= 0 && model.active <= 0 && model.returnBets <= 0

    /**
     * Builds one legend line: a single line, cut off with an ellipsis at the end, with 5dp margins
     * above and below. If a drawable id is given, it sits at the start with 10dp padding.
     */
    private fun getLegendTextView(context: Context, @DrawableRes drawable: Int? = null) =
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                val marginDip = itemView.context.dip(5)
                setMargins(0, marginDip, 0, itemView.context.dip(5))
            }
            isSingleLine = true
            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END
            textColorResource(R.color.clCommonBlack)
            gravity = Gravity.CENTER_VERTICAL
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular_400) as Typeface
            if (drawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                compoundDrawablePadding = itemView.context.dip(10)
            }
        }

    /**
     * Makes the first length characters of text bold and 1.16 times larger; the rest keeps the
     * view's own style.
     */
    private fun getLegendSpannableString(
        text: CharSequence,
        length: Int,
        context: Context
    ): SpannableStringBuilder {
        val resultString = SpannableStringBuilder(text)
        resultString.setTypeFaceSpan(ResourcesCompat.getFont(context, R.font.open_sans_bold_700) as Typeface, 0, length)
        resultString.setSpan(
            RelativeSizeSpan(1.16f),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return resultString
    }

    private fun LinearLayout.addLegend(
        legend: Legend
    ) {
        val textView = getLegendTextView(context, legend.drawable)
        // Gives the share as a percentage: win 3 of total 8 gives 37.5, which rounds to 38.
        val coefficient: Float = (legend.value.toFloat() * 100) / legend.total
        textView.text = itemView.context.run {
            val item = getString(legend.stringId, coefficient.roundToLong())
            // The styled span covers the digits of the rounded number plus one character, such as
            // "38" and the sign after it, which assumes the formatted string starts with the
            // number.
            getLegendSpannableString(item, coefficient.roundToLong().toString().length + 1, this)
        }
        addView(textView)
    }

    /**
     * Its text is allowed to wrap, unlike the single-line rows with percentages.
     */
    private fun LinearLayout.showEmptyLegend() {
        val textView = getLegendTextView(context)
        textView.isSingleLine = false
        textView.text = itemView.context.getString(R.string.statistic_bets_empty)
        addView(textView)
    }

    /**
     * Holds the inputs for one legend row: the count, the total it is measured against, the label
     * string and an optional marker drawable.
     */
    private data class Legend(
        val value: Int,
        val total: Int,
        @StringRes val stringId: Int,
        @DrawableRes val drawable: Int?
    )

    companion object
}
