/*
 * Shows, for a home and an away team, how many of their matches went over a chosen goal threshold,
 * as four circular progress bars with "overs/matches" labels. newInstance packs a per-threshold
 * model, a match id and a period into the arguments. onCreate loads the eight counters for the 2.5
 * threshold, and onViewCreated sets the team names, draws the bars and wires five threshold
 * buttons. Each button runs changeData, which records the threshold, restyles the buttons, reloads
 * the counters from that threshold's sub-model, redraws and sends an analytics event. The counter
 * fields carry data from loading to drawing, so they must be set before each redraw.
 */
package com.valvorix.betting.match.presentation.screen.total_goals

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.databinding.ItemTotalGoalsFragmentBinding
import com.valvorix.betting.enums.TotalGoalsAnalyticsEnum
import com.valvorix.betting.enums.TotalGoalsPeriodEnum
import com.valvorix.betting.enums.getTabPosition
import com.valvorix.betting.enums.getTotalGoalsAnalyticsValue
import com.valvorix.betting.enums.getTotalGoalsPeriodAnalyticsValue
import com.valvorix.betting.listeners.MatchTotalGoalsAnalyticsListener
import com.valvorix.betting.match.domain.model.MatchPeriodTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTotalGoalsModel
import com.valvorix.betting.match.presentation.adapter.holders.MatchTotalGoalsHolder
import com.valvorix.betting.ui.progress.match.CircleProgressBar
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.sp
import com.valvorix.betting.utils.textColorResource

class MatchTotalGoalsFragment : BaseFragment(R.layout.item_total_goals_fragment),
    MatchTotalGoalsAnalyticsListener {

    private val viewBinding by viewBinding(ItemTotalGoalsFragmentBinding::bind)

    /**
     * Null when the argument is absent; team names then stay null and every counter stays 0.
     */
    private val model: MatchPeriodTotalGoalsModel? by lazy { arguments?.getParcelable(ARG_MATCH) }

    private val matchId: String? by lazy { arguments?.getString(ARG_MATCH_ID) }

    /**
     * Falls back to FULL when no period argument was stored, so analytics always has a period
     * value.
     */
    private val period: TotalGoalsPeriodEnum by lazy { arguments?.getParcelable(ARG_PERIOD) ?: TotalGoalsPeriodEnum.FULL }

    private var homeTeamName: String? = null
    private var awayTeamName: String? = null

    //TWO_AND_HALF is default
    private var totalGoals = TotalGoalsAnalyticsEnum.TWO_AND_HALF

    /**
     * Each pair is a numerator (overs) and a denominator (matches) for one bar; they start at 0,
     * so a draw before any load shows "0/0".
     */
    private var homeTotalGoalsOvers = 0
    private var homeTotalGoalsMatches = 0

    private var homeHomeAwayGoalsOvers = 0
    private var homeHomeAwayGoalsMatches = 0

    private var awayTotalGoalsOvers = 0
    private var awayTotalGoalsMatches = 0

    private var awayHomeAwayGoalsOvers = 0
    private var awayHomeAwayGoalsMatches = 0

    private fun setTotalView(
        bar: CircleProgressBar,
        view: TextView,
        matches: Int?,
        overs: Int?
    ) {

        // Null counts become 0; for example overs 7 and matches 10 set max 10 and progress 7, and
        // the label reads "7/10".
        val progress = overs ?: 0
        val max = matches ?: 0

        bar.setStrokeWidth(bar.dip(3))
        bar.setColors(
            getColorFromRes(R.color.clSecondaryLight),
            bar.context.getColorFromAttr(R.attr.clPrimary)
        )
        bar.setMax(max)
        bar.setMin(0)
        bar.setProgressWithAnimation(progress)

        // "overs/matches", with the overs part bold, dark and larger
        val text = "$progress/$max"
        val styledText = SpannableStringBuilder(text)
        // The text always contains "/", so indexOf never returns -1; the three spans cover only
        // the overs digits, such as indices 0 to 2 in "12/20".
        styledText.setSpan(StyleSpan(Typeface.BOLD), 0, styledText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(requireContext().getColorFromAttr(R.attr.clTextDark)), 0, styledText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(AbsoluteSizeSpan(sp(18)), 0, styledText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = styledText
    }

    private fun setButtonActive(view: TextView) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.small_active_button_shape)
        view.textColorResource(R.color.clTextLight)
    }

    private fun setButtonInactive(view: TextView) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.small_inactive_button_shape)
        view.textColorResource(R.color.clTextMain)
    }

    /**
     * The button list must follow the same order as getTabPosition, or the wrong button is
     * highlighted or the index runs past the list.
     */
    private fun changeButtons(list: ArrayList<TextView>) {
        val position = totalGoals.getTabPosition()

        list
            .filterIndexed { index, _ -> index != position }
            .forEach { setButtonInactive(it) }

        setButtonActive(list[position])
    }

    /**
     * A null model resets every counter to 0. A missing team or sub-block counts as 0.
     */
    private fun setDataByTotalGoals(model: MatchTotalGoalsModel?) {
        // Plain let, not ?.let, so the block runs even for a null model and every counter is
        // rewritten.
        model.let { it ->
            homeTotalGoalsOvers = it?.home?.allMatches?.goalsOver ?: 0
            homeTotalGoalsMatches = it?.home?.allMatches?.matches ?: 0

            homeHomeAwayGoalsOvers = it?.home?.homeAwayMatches?.goalsOver ?: 0
            homeHomeAwayGoalsMatches = it?.home?.homeAwayMatches?.matches ?: 0

            awayTotalGoalsOvers = it?.away?.allMatches?.goalsOver ?: 0
            awayTotalGoalsMatches = it?.away?.allMatches?.matches ?: 0

            awayHomeAwayGoalsOvers = it?.away?.homeAwayMatches?.goalsOver ?: 0
            awayHomeAwayGoalsMatches = it?.away?.homeAwayMatches?.matches ?: 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the 2.5 sub-model is loaded here, matching the default value of totalGoals; with a
        // null model nothing is set.
        model?.let { model ->
            homeTeamName = model.hometeamName
            awayTeamName = model.awayteamName

            setDataByTotalGoals(model.overTwoAndAHalf)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The holder's itemView is handed through changeData to setTotalView(View), which draws
        // through viewBinding.
        val holder = MatchTotalGoalsHolder(view)

        with(viewBinding) {

            vHomeTeam.txtTeamName.text = homeTeamName
            vAwayTeam.txtTeamName.text = awayTeamName

            vHomeTeam.txtHomeAwayStatus.text = getString(R.string.home_matches)
            vAwayTeam.txtHomeAwayStatus.text = getString(R.string.away_matches)
            // First draw uses the counters that onCreate loaded; no analytics event is sent until
            // a button is clicked.
            setTotalView(holder.itemView)

            val list = arrayListOf(buttonHalf, buttonOneAndHalf, buttonTwoAndHalf, buttonThreeAndHalf, buttonFourAndHalf)
            // Only the 2.5 button is marked active at start, to agree with the default totalGoals;
            // the other four keep their layout styling.
            setButtonActive(buttonTwoAndHalf)

            with(buttonHalf) {
                setOnClickListener {
                    // With no model every threshold passes null, so the counters drop to 0
                    // while the active button still changes.
                    changeData(holder.itemView, TotalGoalsAnalyticsEnum.ZERO_AND_HALF, model?.overHalf, list)
                }
            }

            with(buttonOneAndHalf) {
                setOnClickListener {
                    changeData(holder.itemView, TotalGoalsAnalyticsEnum.ONE_AND_HALF, model?.overOneAndAHalf, list)
                }
            }

            with(buttonTwoAndHalf) {
                setOnClickListener {
                    changeData(holder.itemView, TotalGoalsAnalyticsEnum.TWO_AND_HALF, model?.overTwoAndAHalf, list)
                }
            }

            with(buttonThreeAndHalf) {
                setOnClickListener {
                    changeData(holder.itemView, TotalGoalsAnalyticsEnum.THREE_AND_HALF, model?.overThreeAndAHalf, list)
                }
            }

            with(buttonFourAndHalf) {
                setOnClickListener {
                    changeData(holder.itemView, TotalGoalsAnalyticsEnum.FOUR_AND_HALF, model?.overFourAndAHalf, list)
                }
            }

        }

    }

    /**
     * The event pairs the period's analytics value with the current threshold's, and is tagged
     * with the screen from getScreenAnalytics.
     */
    private fun sendAnalytics() {
        with(analytics) {
            event(
                Event.INFO_TOTAL_GOALS.applyWithBiParams(
                    period.getTotalGoalsPeriodAnalyticsValue(),
                    totalGoals.getTotalGoalsAnalyticsValue()
                )
                , screenAnalytics
            )
        }
    }

    private fun setTotalView(view: View) {
        with(viewBinding) {
            // The arguments go in the order matches, then overs, which is what the four-argument
            // setTotalView expects.
            setTotalView(vHomeTeam.pbAll, vHomeTeam.txtAllTotals, homeTotalGoalsMatches, homeTotalGoalsOvers)
            setTotalView(vHomeTeam.pbHomeAway, vHomeTeam.txtHomeAwayTotals, homeHomeAwayGoalsMatches, homeHomeAwayGoalsOvers)

            setTotalView(vAwayTeam.pbAll, vAwayTeam.txtAllTotals, awayTotalGoalsMatches, awayTotalGoalsOvers)
            setTotalView(vAwayTeam.pbHomeAway, vAwayTeam.txtHomeAwayTotals, awayHomeAwayGoalsMatches, awayHomeAwayGoalsOvers)
        }

    }

    /**
     * totalGoals is set first because changeButtons reads it to pick the active button and
     * sendAnalytics reports it; the counters are reloaded before the redraw so the bars show the
     * new threshold.
     */
    private fun changeData(view: View, analyticsEnum: TotalGoalsAnalyticsEnum, dataModel: MatchTotalGoalsModel?, list: ArrayList<TextView>) {
        totalGoals = analyticsEnum

        changeButtons(list)
        setDataByTotalGoals(dataModel)

        setTotalView(view)
        sendAnalytics()
    }

    companion object {

        private const val ARG_MATCH = "arg_match"
        private const val ARG_MATCH_ID = "arg_match_id"
        private const val ARG_PERIOD = "arg_period"

        /**
         * The only place the arguments read by the lazy properties are written; matchId is
         * required here, although the property that reads it back is nullable.
         */
        fun newInstance(
            model: MatchPeriodTotalGoalsModel?,
            matchId: String,
            period: TotalGoalsPeriodEnum
        ): MatchTotalGoalsFragment {

            val fragment = MatchTotalGoalsFragment()

            val args = Bundle()
            args.putParcelable(ARG_MATCH, model)
            args.putString(ARG_MATCH_ID, matchId)
            args.putParcelable(ARG_PERIOD, period)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * A missing match id becomes an empty string, so the screen value is always built with the
     * "stats" section.
     */
    override fun getScreenAnalytics() =
        Screen.MATCH.applyWithBiParams(matchId.orEmpty(), "stats")

    /**
     * These listener getters return the current state, so the threshold changes after each button
     * click while the period stays fixed by the arguments.
     */
    override fun getTotalGoalsValue() = totalGoals
    override fun getTotalGoalsPeriodValue() = period

}
