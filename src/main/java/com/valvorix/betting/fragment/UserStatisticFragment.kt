/*
 * Renders one user's betting statistics inside the vertical container ltStatistic and drives
 * loading through the injected presenter. Loads start from onLoadData, from pull-to-refresh or
 * from an error retry, and each one calls presenter.getUserStatistic with the userId taken from
 * the arguments. The view callbacks then swap a shared progress row in and out, rebuild the
 * widgets in onStatistic, or show a partial or full error in onStatisticConnectionError. The
 * isShowProgress flag and the enabled state of llRefresh are shared between these callbacks.
 * progressView is created in onViewCreated and must exist before showProgress runs.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.ProfileAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticModule
import com.valvorix.betting.holders.StatisticAvgHolder
import com.valvorix.betting.holders.StatisticBetsHolder
import com.valvorix.betting.holders.StatisticLinesHolder
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.model.BetsCountModel
import com.valvorix.betting.model.TotalBetsStatModel
import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.presenter.impl.UserStatisticPresenterImpl
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.UserStatisticView
import com.arlib.floatingsearchview.R as SearchR

import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_statistic.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast

class UserStatisticFragment : BaseFragment(), UserStatisticView {

    /**
     * Filled by injectDependencies through StatisticModule(this), so it must be set before
     * onLoadData or any refresh or retry uses it.
     */
    @Inject
    lateinit var presenter: UserStatisticPresenterImpl

    /**
     * Read from the arguments in onViewCreated. While it is null, loading, refreshing and retrying
     * all do nothing.
     */
    private var userId: String? = null
    /**
     * True only between addStatisticProgress and removeStatisticProgress. It tells
     * onStatisticConnectionError whether the children of ltStatistic are real widgets or only the
     * progress row.
     */
    private var isShowProgress = false
    /**
     * Inflated once and reused, so each add and remove acts on the same view instance.
     */
    private lateinit var progressView: View

    override fun getLayoutResource() = R.layout.fragment_statistic

    override fun injectDependencies(applicationComponent: ApplicationComponent) =
            applicationComponent.plus(StatisticModule(this)).injectTo(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView = LayoutInflater.from(ctx).inflate(R.layout.item_statistic_progress, null, false)
        if (arguments != null) {
            // Any later change to the arguments is not read again; the id is fixed for the life of
            // this view.
            userId = arguments!!.getString(KEY_USER_ID)
        }

        //Refresh stays disabled until statistic is loaded
        llRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_progress_refresh))
        llRefresh.isEnabled = false
        // Each pull reloads the same userId. The spinner is stopped again in onStatistic or
        // onStatisticConnectionError.
        llRefresh.setOnRefreshListener(object : OnRefreshListener(this) {
            override fun onRefresh() {
                super.onRefresh()
                userId?.let {
                    presenter.getUserStatistic(it)
                }
            }
        })

    }

    override fun showProgress() {
        // Clears any error state first, so a retry from the error screen switches to the progress
        // row.
        ltStatus.hideConnectionError()
        addStatisticProgress()
    }

    override fun hideProgress() {
        removeStatisticProgress()
    }

    override fun onInnerError() {
        activity.toast(R.string.inner_error)
    }

    /**
     * Rebuilds the whole content on every success. The order of the add calls below is the order
     * on screen: bets chart, averages (only when totalBetsStat is present), then top lines.
     */
    override fun onStatistic(model: UserStatisticModel) {
        //Enable refresh, after success loading
        if (!llRefresh.isEnabled)
            llRefresh.isEnabled = true
        if (llRefresh.isRefreshing)
            llRefresh.isRefreshing = false
        //Remove all elements, if exist
        if (ltStatistic.childCount > 0)
            ltStatistic.removeAllViews()
        // A missing betsCount falls back to a default-constructed model, which takes the
        // empty-chart path whenever all its counts are zero or less.
        addStatisticBetsCount(model.betsCount ?: BetsCountModel())
        model.totalBetsStat?.let { addAverageStatisticWidget(it) }
        addStatisticLinesWidget(model)
    }

    override fun onStatisticConnectionError() {
        //Disable refresh, without data
        if (llRefresh.isRefreshing)
            llRefresh.isRefreshing = false
        // Refresh stays off until a later load succeeds, so the retry button is the only way to
        // reload.
        llRefresh.isEnabled = false
        //If layout has data, show partial connection error
        if (ltStatistic.childCount > 0 && !isShowProgress)
            ltStatus.showConnectionError(ConnectionError.PART, View.OnClickListener {
                Analytics.event(EventAnalyticsModel("button", screenAnalytics))
                userId?.let {
                    presenter.getUserStatistic(it)
                }
            })
        else {
            ltStatus.showConnectionError(ConnectionError.FULL_WITHOUT_MAN, View.OnClickListener {
                Analytics.event(EventAnalyticsModel("button", screenAnalytics))
                userId?.let {
                    presenter.getUserStatistic(it)
                }
            })
        }
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    /**
     * A new model is built on each read, and the same value is used for the screen event and the
     * retry-button events.
     */
    override val screenAnalytics: ScreenAnalyticsModel get() = ScreenAnalyticsModel(ProfileAnalyticsModel("stats"))

    override fun onLoadData() {
        // Loads only when isNeedToLoad() allows it and an id is known.
        if (isNeedToLoad())
            userId?.let {
                presenter.getUserStatistic(it)
            }
    }

    /**
     * Adds the averages card; the four fields go through setValueToView, so a value of zero or
     * less shows the no-data text.
     */
    private fun addAverageStatisticWidget(model: TotalBetsStatModel) {
        val v = LayoutInflater.from(ctx)
                .inflate(R.layout.item_average_statistic, null, false)
        val holder = StatisticAvgHolder(v,
                object : ExpandableCallback {
                    override fun onExpandable(isExpanded: Boolean) {}
                })
        setValueToView(holder.txtAvgCoefficientValue, model.avgRate)
        setValueToView(holder.txtAvgBetValue, model.avgAmount)
        setValueToView(holder.txtMaxWinValue, model.maxWin)
        setValueToView(holder.txtMaxLoseValue, model.maxLose)
        ltStatistic.addView(v)
    }

    /**
     * Formats with the default locale's number format. For example, 1234.5 shows as "1,234.5" in
     * an English locale, while 0 or -3 shows R.string.no_data.
     */
    private fun setValueToView(view: TextView, value: Float) {
        if (value > 0) {
            view.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(value)
        } else {
            view.text = getString(R.string.no_data)
        }
    }

    /**
     * Two pages share one pager: page 0 holds userTopLines and page 1 holds allUserTopLines. The
     * button clicks and the page listener both call activeLeft and activeRight, so the toggle
     * styling follows both taps and swipes.
     */
    private fun addStatisticLinesWidget(model: UserStatisticModel) {
        val v = LayoutInflater.from(ctx)
                .inflate(R.layout.item_top_lines, null, false)
        val holder = StatisticLinesHolder(v,
                object : ExpandableCallback {
                    override fun onExpandable(isExpanded: Boolean) {}
                })
        holder.btnTopLines.setOnClickListener {
            holder.pager.currentItem = 0
            activeLeft(holder)
        }

        holder.btnAvgLines.setOnClickListener {
            holder.pager.currentItem = 1
            activeRight(holder)
        }
        val manager = childFragmentManager
        // Pages left from an earlier load are dropped before the new pager adds its own.
        manager.fragments?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { oldPages ->
            manager.beginTransaction().apply { oldPages.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        // The adapter uses the child fragment manager, whose stale pages were removed
        // synchronously just above, so they are gone before the new pages attach.
        val adapter = ViewPagerAdapter(manager)
        // Each list is copied into a new ArrayList before it is passed to the page.
        adapter.addFragment(TopLinesFragment.newInstance(ArrayList(model.userTopLines)))
        adapter.addFragment(TopLinesFragment.newInstance(ArrayList(model.allUserTopLines)))
        holder.pager.adapter = adapter
        holder.pager.addOnPageChangeListener(
                CustomOnPageChangeListener().apply {
                    // Any position other than 0 is treated as the right-hand page.
                    onPageSelected { position ->
                        if (position == 0)
                            activeLeft(holder)
                        else
                            activeRight(holder)
                    }
                }
        )
        ltStatistic.addView(v)
    }

    private fun addStatisticProgress() {
        isShowProgress = true
        // Appends after any widgets already present, so during a refresh the row appears below the
        // old data.
        ltStatistic.addView(progressView)
    }

    private fun removeStatisticProgress() {
        isShowProgress = false
        ltStatistic.removeView(progressView)
    }

    /**
     * Builds the pie chart and the legend for the win, lose, active and returned counts, then
     * appends the card.
     */
    private fun addStatisticBetsCount(model: BetsCountModel) {
        val v = LayoutInflater.from(ctx)
                .inflate(R.layout.item_statistic_bets, null, false)
        val holder = StatisticBetsHolder(v,
                object : ExpandableCallback {
                    override fun onExpandable(isExpanded: Boolean) {}
                })

        val betsValue = ArrayList<PieEntry>()
        val colorsArray: IntArray
        // With no bets, one slice of value 1 in black draws a full ring instead of an empty chart.
        if (isUserNotHaveBets(model)) {
            betsValue.add(PieEntry(1.toFloat()))
            colorsArray = intArrayOf(SearchR.color.black)
        } else {
            betsValue.add(PieEntry(model.win.toFloat()))
            betsValue.add(PieEntry(model.lose.toFloat()))
            betsValue.add(PieEntry(model.active.toFloat()))
            betsValue.add(PieEntry(model.returnBets.toFloat()))
            // The color order matches the entry order above: win, lose, active, returned.
            colorsArray = intArrayOf(R.color.color_chart_win,
                    R.color.color_chart_lose,
                    R.color.color_chart_active,
                    R.color.color_chart_back)
        }

        val pieDataSet = PieDataSet(betsValue, "").apply {
            sliceSpace = 2f
            // This overload takes color resource ids and resolves them through the context.
            setColors(colorsArray, context)
            // A shift of zero keeps a selected slice from growing out of the ring.
            selectionShift = 0f
        }
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        holder.betChart.apply {
            data = pieData
            description.isEnabled = false
            legend.isEnabled = false
            setTransparentCircleAlpha(0)
            holeRadius = 80F

            // The plural form is chosen by total. The span covers total's digit count, for example
            // 42 gives 2, on the assumption that the string starts with the number.
            val totalText = resources.getQuantityString(R.plurals.profile_statistic_all_bets_circle,
                    model.total, model.total)
            val spannableText = getLegendSpannableString(totalText, model.total.toString().length)
            centerText = spannableText
            setCenterTextSize(12F)
            setCenterTextColor(ContextCompat.getColor(context, R.color.color_gray_base))
        }

        // Shown only on the empty path; in that case the per-category rows below are all skipped
        // because every count is zero or less.
        if (isUserNotHaveBets(model))
            showEmptyLegend(holder.ltLegend)

        // Categories with a count of zero get no legend row.
        if (model.win > 0)
            addLegend(Legend(model.win, model.total, R.string.profile_statistic_win, R.drawable.circle_gree), holder.ltLegend)
        if (model.lose > 0)
            addLegend(Legend(model.lose, model.total, R.string.profile_statistic_lose, R.drawable.circle_red), holder.ltLegend)
        if (model.active > 0)
            addLegend(Legend(model.active, model.total, R.string.profile_statistic_active, R.drawable.circle_blue), holder.ltLegend)
        if (model.returnBets > 0)
            addLegend(Legend(model.returnBets, model.total, R.string.profile_statistic_back, R.drawable.circle_gray), holder.ltLegend)

        ltStatistic.addView(v)
    }

    /**
     * Builds one single-line legend row with 5dp top and bottom margins. When a drawable is given,
     * it is placed on the left with 10dp padding.
     */
    private fun getLegendTextView(context: Context, drawable: Int? = null): TextView {
        val legend = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.setMargins(0, ScreenUtils.convertDpToPixel(5F).toInt(), 0, ScreenUtils.convertDpToPixel(5F).toInt())
        legend.layoutParams = layoutParams
        legend.singleLine = true
        legend.ellipsize = TextUtils.TruncateAt.END
        legend.textColor = ContextCompat.getColor(context, R.color.color_gray_base)
        legend.gravity = Gravity.CENTER_VERTICAL
        if (drawable != null) {
            legend.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            legend.compoundDrawablePadding = ScreenUtils.convertDpToPixel(10F).toInt()
        }
        return legend
    }

    /**
     * Bolds and enlarges characters [0, numberLength), so the string must begin with the number
     * part.
     */
    private fun getLegendSpannableString(text: CharSequence, numberLength: Int): SpannableString {
        val spanString = SpannableString(text)
        spanString.setSpan(TypefaceSpan(getString(R.string.sans_medium)), 0, numberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(RelativeSizeSpan(1.33f), 0, numberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * Marks the right button as active and restores the left button's inactive style; activeLeft
     * below is its mirror.
     */
    private fun activeRight(holder: StatisticLinesHolder) {
        holder.btnAvgLines.setTextColor(ContextCompat.getColor(ctx, R.color.color_white))
        holder.btnTopLines.setTextColor(ContextCompat.getColor(ctx, R.color.color_gray_base))
        holder.btnTopLines.backgroundDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_left_profile)
        holder.btnAvgLines.backgroundDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_right_active)
    }

    private fun activeLeft(holder: StatisticLinesHolder) {
        holder.btnAvgLines.setTextColor(ContextCompat.getColor(ctx, R.color.color_gray_base))
        holder.btnTopLines.setTextColor(ContextCompat.getColor(ctx, R.color.color_white))
        holder.btnTopLines.backgroundDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_left_active)
        holder.btnAvgLines.backgroundDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_right_profile)
    }

    private fun addLegend(model: Legend, legend: LinearLayout) {
        val context: Context = getContext()
        val txt = getLegendTextView(context, model.drawable)
        val value = model.value
        val total = model.total
        // Example: win 3 of total 8 gives 37.5, rounded to 38. The span then covers "38".length +
        // 1 = 3 characters, one more than the digits.
        val percent = value.toFloat() * 100 / total
        val title = getString(model.stringId, Math.round(percent))
        val spannableText = getLegendSpannableString(title, Math.round(percent).toString().length + 1)
        txt.text = spannableText
        legend.addView(txt)
    }

    private fun showEmptyLegend(legend: LinearLayout) {
        val context: Context = getContext()
        val txtEmpty = getLegendTextView(context)
        txtEmpty.singleLine = false
        val emptyText = getString(R.string.no_bets)
        txtEmpty.text = emptyText
        legend.addView(txtEmpty)
    }

    /**
     * True only when every count is zero or less. It chooses both the single black slice and the
     * no-bets legend.
     */
    private fun isUserNotHaveBets(model: BetsCountModel): Boolean {
        return model.win <= 0 && model.lose <= 0 && model.active <= 0 && model.returnBets <= 0
    }

    companion object {
        private const val KEY_USER_ID = "user_id"

        /**
         * Stores the id under KEY_USER_ID even when it is null, and onViewCreated reads it back
         * from there.
         */
        fun newInstance(userId: String?): UserStatisticFragment {
            return UserStatisticFragment().apply {
                val args = Bundle()
                args.putString(KEY_USER_ID, userId)
                arguments = args
            }
        }
    }

    /**
     * Data for one legend row. drawable is the left icon resource, and null means no icon.
     */
    private class Legend(val value: Int, val total: Int, val stringId: Int, val drawable: Int?)


}
