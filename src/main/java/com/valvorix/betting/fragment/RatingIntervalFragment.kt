/*
 * Shows a leaderboard for a single month or a single week, picked by the "type" argument, with a
 * horizontal strip of period starts above the list. When the strip comes to rest, its centre item
 * becomes selectedDay, and after a 400 ms debounce loadData writes the period into the shared
 * option map and asks the presenter for data. The presenter answers through the RatingView
 * callbacks onUserRating, onRatingList, onRatingEmpty and the error hooks, which fill or clear the
 * adapter. Two floating copies of the current user's row sit above and below the list,
 * RatingScrollListener decides which one shows, and tapping one scrolls to that row. Sticky auth
 * events, received only between onStart and onStop, clear the list so it loads again.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.BettorActivity
import com.valvorix.betting.adapter.CalendarAdapter
import com.valvorix.betting.adapter.RatingListAdapter
import com.valvorix.betting.adapter.callback.CalendarCallback
import com.valvorix.betting.adapter.callback.RatingCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.ChangeDateAnalyticsModel
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.RatingAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.custom.RatingScrollListener
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.rating.RatingModule
import com.valvorix.betting.enums.RatingTypeEnum
import com.valvorix.betting.event.auth.AuthMonthRatingFragmentEvent
import com.valvorix.betting.event.auth.AuthWeekRatingFragmentEvent
import com.valvorix.betting.holders.CalendarHolder
import com.valvorix.betting.holders.MonthHolder
import com.valvorix.betting.holders.RatingCardHolder
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.model.RatingModel
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.presenter.impl.RatingPresenterImpl
import com.valvorix.betting.ui.calendar.horizontal.CustomLayoutManager
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.decoration.RatingItemDecoration
import com.valvorix.betting.utils.animation.AnimationUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.format
import com.valvorix.betting.view.RatingView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_rating.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.toast
import org.jetbrains.anko.support.v4.ctx

class RatingIntervalFragment : BaseFragment(), RatingView {


    /**
     * Request parameters shared by every load. onViewCreated seeds them, loadData overwrites the
     * period key on each call, and a per-call copy carries user_id, so user_id never stays in this
     * map.
     */
    private val option = HashMap<String, String>()
    @Inject
    lateinit var presenter: RatingPresenterImpl
    @Inject
    lateinit var picasso: Picasso

    private lateinit var manager: LinearLayoutManager
    private lateinit var adapter: RatingListAdapter
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    private lateinit var selectedDay: Calendar
    private var type: RatingTypeEnum = RatingTypeEnum.MONTH
    private lateinit var calendarAdapter: CalendarAdapter
    /**
     * Created with the fragment, so the debounced updateRatingList runnable runs on the thread
     * that built the fragment.
     */
    private val handler = Handler()
    private lateinit var scrollListener: RatingScrollListener
    /**
     * Set by onUserRating and read by the two floating-card click handlers and isUserInRatingList;
     * null when the presenter reports no row for the user.
     */
    private var userRatingModel: RatingModel? = null
    /**
     * Both paths open BettorActivity: one for a tap inside the top-three group, looked up by its
     * index in that group, and one for an ordinary row, looked up by adapter position.
     */
    private val callback = object : RatingCallback() {
        override fun onClickTop(position: Int) {
            val model = adapter.getItemFromTop(position)
            startUserByModel(model)
        }

        override fun onClick(holder: RecyclerView.ViewHolder?) {
            val position = holder!!.adapterPosition
            val model = adapter.getItem(position)
            startUserByModel(model)
        }
    }
    private var choosePosition: Int = 0
    /**
     * All calendar math uses this fixed locale and time zone, so the strip's positions and titles
     * do not change with the device settings.
     */
    private val russiaLocale = Locale("ru", "RU")
    private val russiaTimeZone = TimeZone.getTimeZone("Europe/Moscow")
    override fun getLayoutResource(): Int = R.layout.fragment_rating_interval_old
    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(RatingModule(this)).injectTo(this)
    }

    /**
     * Index in dateList of the last period start that is not after today. Because a null pad sits
     * at index 0, today's item is never at the edge of the strip.
     */
    internal var todayPosition: Int = 0
    private var dateList = ArrayList<Date?>()

    /**
     * Clears the list and the user's row and marks the fragment as not loaded, so the base class's
     * load check sees it as needing a new load. The floating cards are hidden until the next user
     * row arrives.
     */
    private fun updateRating(){
        isLoaded = false
        adapter.removeItems()
        userRatingModel = null
        scrollListener.resetVisible()
        ltTopUserRating.visibility = View.INVISIBLE
        ltBottomUserRating.visibility = View.INVISIBLE
    }

    /**
     * The event is removed only when this fragment is showing weeks. A month fragment leaves the
     * sticky event in place, so a week fragment that registers later still gets it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWeekRatingUpdate(event: AuthWeekRatingFragmentEvent) {
        if (type == RatingTypeEnum.WEEK) {
            updateRating()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMonthRatingUpdate(event: AuthMonthRatingFragmentEvent) {
        // Same rule as the week handler, here for month fragments only.
        if (type == RatingTypeEnum.MONTH) {
            updateRating()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    private fun initMonthCalendar() {
        // Every date here is a clone of today, so the fixed start date keeps today's time of day.
        // That matters for the loop's after() test below.
        val today = Calendar.getInstance(russiaTimeZone, russiaLocale).clone() as Calendar
        selectedDay = today.clone() as Calendar
        endDate = today.clone() as Calendar
        startDate = today.clone() as Calendar
        // Calendar months count from zero, so the month argument 7 means the eighth month.
        startDate.set(2017, 7, 1)
        val gc = GregorianCalendar(russiaTimeZone, russiaLocale)

        gc.time = startDate.time
        val dateStartBefore = gc.time
        gc.time = endDate.time
        val dateEndAfter = gc.time
        // A null pad is placed at each end, so the first and last real dates can settle in the
        // centre slot of a three-slot strip.
        dateList.add(null)
        var curDate = dateStartBefore
        // Adds one entry per month start until the next one would fall after today. For example,
        // if three month starts fit, the list becomes [null, m1, m2, m3, null] and todayPosition
        // is 3.
        while (!curDate.after(dateEndAfter)) {
            dateList.add(curDate)
            gc.time = curDate
            gc.add(Calendar.MONTH, +1)
            curDate = gc.time
        }
        todayPosition = dateList.size - 1
        dateList.add(null)
        // The right-hand label shows the current month's short name, capitalised and with periods
        // removed, above the year.
        val rightTitle = today.format("MMM").capitalize().replace(".", "")
        val rightSubTitle = today.get(Calendar.YEAR).toString()
        txtRight.findViewById<TextView>(R.id.txtDate).text = rightTitle
        txtRight.findViewById<TextView>(R.id.txtSubDate).text = rightSubTitle
    }

    private fun initWeekCalendar() {
        val today = Calendar.getInstance(russiaTimeZone, russiaLocale).clone() as Calendar
        selectedDay = today.clone() as Calendar
        endDate = today.clone() as Calendar
        startDate = today.clone() as Calendar
        startDate.set(2017, 7, 7)
        val gc = GregorianCalendar(russiaTimeZone, russiaLocale)

        val td = today.clone() as Calendar
        // Moves td back to the first day of its week. With a week starting on Monday (value 2), a
        // Thursday (5) gives (5-2+7)%7 = 3 days back, and a Sunday (1) gives (1-2+7)%7 = 6 days
        // back.
        td.add(Calendar.DAY_OF_WEEK, -((td.get(Calendar.DAY_OF_WEEK) - td.firstDayOfWeek + 7) % 7))
        val ts = td.clone() as Calendar
        // ts is the last day of the same week, six days after td.
        ts.add(Calendar.DAY_OF_YEAR, 6)

        gc.time = startDate.time
        val dateStartBefore = gc.time
        gc.time = endDate.time
        val dateEndAfter = gc.time
        dateList.add(null)
        var curDate = dateStartBefore
        // Steps one week at a time from the fixed start until a step would pass today. Each entry
        // keeps the start date's weekday, not td's.
        while (!curDate.after(dateEndAfter)) {
            dateList.add(curDate)
            gc.time = curDate
            gc.add(Calendar.WEEK_OF_YEAR, +1)
            curDate = gc.time
        }
        todayPosition = dateList.size - 1
        choosePosition = todayPosition
        dateList.add(null)
        // The label reads "d-d" for the current week. The sub-label gives one full month name when
        // both ends fall in the same month; otherwise it gives both short month names.
        val rightTitle = td.format("d") + "-" + ts.format("d")
        val rightSubTitle =
                if (td.get(Calendar.MONTH) == ts.get(Calendar.MONTH)) {
                    td.format("MMMM").replace(".", "")
                } else {
                    td.format("MMM").replace(".", "") + " - " + ts.format("MMM").replace(".", "")
                }
        txtRight.findViewById<TextView>(R.id.txtDate).text = rightTitle
        txtRight.findViewById<TextView>(R.id.txtSubDate).text = rightSubTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list adapter is built here, so any call that uses adapter or scrollListener must
        // come after onViewCreated.
        adapter = RatingListAdapter(picasso, context = ctx, callback = callback)
        manager = LinearLayoutManager(context)
        rvData.layoutManager = manager
        rvData.adapter = adapter
        rvData.addItemDecoration(RatingItemDecoration(context, R.dimen.old_item_divider))
        scrollListener = RatingScrollListener(ltTopUserRating, ltBottomUserRating)
        rvData.addOnScrollListener(scrollListener)
        // Item animations are turned off, so the whole-list replacements in onRatingList and
        // removeItems do not animate.
        rvData.itemAnimator = null
        rvData.setEmpty(ltEmpty)
        option["include"] = "user"
        // The strip is rebuilt from scratch each time the view is created, so dates from an
        // earlier view are never duplicated.
        dateList.clear()
        // init calendar
        var typeHorizontalCalendar = 1
        arguments?.let {
            type = it.getParcelable("type")
            when (type) {
                RatingTypeEnum.MONTH -> {
                    initMonthCalendar()
                    typeHorizontalCalendar = 1
                    option["month"] = "${endDate.get(Calendar.YEAR)}"
                }
                RatingTypeEnum.WEEK -> {
                    initWeekCalendar()
                    typeHorizontalCalendar = 2
                    option["week"] = "${endDate.get(Calendar.WEEK_OF_YEAR)}"
                }
                else -> {
                }
            }

            // For WEEK, the year comes from today even though the week number may later come from
            // selectedDay.
            option["year"] = "${endDate.get(Calendar.YEAR)}"
        }
        GravitySnapHelper(Gravity.START).attachToRecyclerView(rvCalendar)
        rvCalendar.isHorizontalScrollBarEnabled = false
        rvCalendar.layoutManager = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The calendar adapter needs the strip's measured width, so it is created only after
        // layout. calendarAdapter stays uninitialised until this runnable runs.
        rvCalendar.post {
            calendarAdapter =
            CalendarAdapter(activity, todayPosition, rvCalendar.width / 3, dateList, typeHorizontalCalendar,
                    object : CalendarCallback {
                        override fun onClick(holder: MonthHolder) = onClick(holder as CalendarHolder)
                        // With three slots visible, scrolling to the neighbour on the far side of
                        // the tapped item brings the tapped item into the centre slot.
                        override fun onClick(holder: CalendarHolder) {
                            val pos = holder.adapterPosition
                            if (positionOfCenterItem > pos) {
                                rvCalendar.smoothScrollToPosition(pos - 1)
                            } else {
                                rvCalendar.smoothScrollToPosition(pos + 1)
                            }
                        }
                    })
            rvCalendar.adapter = calendarAdapter
        }
        rvCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a resting strip changes the selection. Removing the pending runnable before
                // posting a new one means only the last settle within 400 ms triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val pos = positionOfCenterItem

                    if (recyclerView != null) {
                        selectedDay.time = calendarAdapter.getItem(pos)
                        choosePosition = pos
                        // debounce reloading while the calendar settles
                        handler.removeCallbacks(updateRatingList)
                        handler.postDelayed(updateRatingList, 400)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView != null) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // When today's item is fully on screen, both "back to today" shortcuts fade
                    // out.
                    if (firstVisiblePosition <= todayPosition && todayPosition <= lastCompletelyVisibleItemPosition) {
                        if (ltLeft.visibility != View.GONE) {
                            AnimationUtils.animationFadeOut(ltLeft, 150)
                        }
                        if (ltRight.visibility != View.GONE) {
                            AnimationUtils.animationFadeOut(ltRight, 150)
                        }
                    } else {
                        // Otherwise one shortcut fades in, chosen by scroll direction. A negative
                        // dx (moving toward earlier periods) shows ltRight, but only if neither
                        // shortcut is showing yet.
                        if (dx < 0) {
                            if (ltRight.visibility != View.VISIBLE && ltLeft.visibility != View.VISIBLE) {
                                AnimationUtils.animationFadeIn(ltRight, 150)
                            }
                        } else {
                            if (ltLeft.visibility != View.VISIBLE && ltRight.visibility != View.VISIBLE) {
                                AnimationUtils.animationFadeIn(ltLeft, 150)
                            }
                        }
                    }
                }
            }
        })
        // Puts the item before today first, so today sits in the centre slot, which is the slot
        // positionOfCenterItem reads.
        rvCalendar.scrollToPosition(todayPosition - 1)
        ltTopUserRating.setOnClickListener {
            val position = adapter.getPositionByRank(userRatingModel?.rank)
            if (position > 0) {
                val topPosition = manager.findFirstCompletelyVisibleItemPosition()
                // For targets more than 30 rows away, the list first jumps to 30 rows below the
                // target, so the smooth scroll animates only about 30 rows.
                if (isLongAwayPosition(absBetweenPositions(position, topPosition))) {
                    rvData.scrollToPosition(position + 30)
                }
                rvData.smoothScrollToPosition(position)
            }
        }
        ltBottomUserRating.setOnClickListener {
            // If the user's row is not strictly inside the list, the bottom card scrolls to the
            // last row instead.
            val position = if (isUserInRatingList()) {
                adapter.getPositionByRank(userRatingModel?.rank)
            } else {
                adapter.itemCount - 1
            }
            val topPosition = manager.findFirstCompletelyVisibleItemPosition()
            if (isLongAwayPosition(absBetweenPositions(position, topPosition))) {
                // Mirrors the top card: it jumps to 30 rows above the target, then scrolls down to
                // it smoothly.
                rvData.scrollToPosition(position - 30)
            }
            rvData.smoothScrollToPosition(position)
        }
        llRefresh.setProgressViewOffset(true, ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(64))
        llRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.old_accent))
        // Pull-to-refresh stays off until the first onRatingList call turns it on.
        llRefresh.isEnabled = false
        llRefresh.setOnRefreshListener(object : OnRefreshListener(this) {
            override fun onRefresh() {
                super.onRefresh()
                pushPresenterByCalendar()
            }
        })
        ltRight.setOnClickListener {
            // Targets the item after today, which in this direction leaves today in the centre
            // slot.
            rvCalendar.smoothScrollToPosition(todayPosition + 1)
        }
        // Loads right away only when the parent fragment is marked visible to the user; onLoadData
        // then still checks isNeedToLoad.
        if (getRatingFragment()?.userVisibleHint == true) {
            onLoadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sticky auth events posted while the fragment was stopped are delivered when it registers
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun isUserInRatingList(): Boolean {
        // True only when the user's position is above 0 and below the last index. Index 0 holds
        // the top-three group built in onRatingList.
        return adapter.getPositionByRank(userRatingModel?.rank) > 0 &&
                (adapter.getPositionByRank(userRatingModel?.rank) < adapter.itemCount - 1)
    }

    fun getRatingFragment(): Fragment? {
        return parentFragment
    }

    override fun onInnerError() {
        hideRefresh()
        activity.toast(R.string.old_error_inner)
    }

    override fun onRatingList(list: List<RatingModel>) {
        if (list.isNotEmpty()) {
            val result = ArrayList<Any>()
            // The first up to three entries become one grouped item at index 0, and the rest
            // follow as single rows. For example, five entries give [[r1,r2,r3], r4, r5].
            val lastTopIndex = if (list.size > 3) 3 else list.size
            result.add(ArrayList(list.take(lastTopIndex)))
            result.addAll(list.drop(3))
            if (result.size > 1) {
                // The group has no rank, so its key is null, and sortBy puts null keys first. The
                // group stays at index 0 while the remaining rows are ordered by rank.
                result.sortBy { (it as? RatingModel)?.rank }
            }
            scrollListener.resetVisible()
            adapter.addItems(result)
            // A null row is appended when the user's rank falls outside the top group, for example
            // rank 7 with three in the group. This relies on onUserRating having set userRate
            // before this call.
            adapter.userRate?.let {
                if (it > lastTopIndex) {
                    adapter.addItem(null)
                }
            }
            // A zero-distance scroll makes the listener recompute which floating card to show for
            // the new contents.
            scrollListener.onScrolled(rvData, 0, 0)
        }
        if (!llRefresh.isEnabled) {
            llRefresh.isEnabled = true
        }
        hideRefresh()
    }

    fun hideRefresh() {
        if (llRefresh.isRefreshing) {
            llRefresh.isRefreshing = false
        }
        // Every path that ends a load also clears the connection-error overlay.
        ltStatus.hideConnectionError()
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    /**
     * The screen name depends only on type, so week and month fragments report as separate
     * screens.
     */
    override val screenAnalytics get() = if (type == RatingTypeEnum.MONTH)
        ScreenAnalyticsModel(RatingAnalyticsModel("month"))
    else
        ScreenAnalyticsModel(RatingAnalyticsModel("week"))

    fun onRatingListConnectionError() {
        // On a connection error, the empty view is hidden and the floating cards are reset.
        rvData.hideEmpty()
        hideRefresh()
        scrollListener.resetVisible()
    }

    override fun onRatingEmpty() {
        hideRefresh()
        // The list is cleared only if it holds data, and both floating cards are hidden.
        if (adapter.isDataNotEmpty()) {
            adapter.removeItems()
        }
        if (ltBottomUserRating.visibility == View.VISIBLE) {
            ltBottomUserRating.visibility = View.INVISIBLE
        }
        if (ltTopUserRating.visibility == View.VISIBLE) {
            ltTopUserRating.visibility = View.INVISIBLE
        }
        scrollListener.resetVisible()
    }

    override fun showProgress() {
        adapter.showProgress()
    }

    override fun hideProgress() {
        adapter.hideProgress()
    }

    /**
     * Both floating cards are bound to the same row and start hidden. setRatingVisibility only
     * allows the scroll listener to show them; it does not show them directly.
     */
    override fun onUserRating(userModel: RatingModel?, size: Int) {
        userRatingModel = userModel
        adapter.userRate = userModel?.rank
        ltTopUserRating.visibility = View.INVISIBLE
        ltBottomUserRating.visibility = View.INVISIBLE
        if (userModel != null) {
            val topUser = RatingCardHolder(ltTopUserRating)
            val bottomUser = RatingCardHolder(ltBottomUserRating)
            adapter.bindRatingHolder(userModel, topUser)
            adapter.bindRatingHolder(userModel, bottomUser)
            scrollListener.setRatingVisibility(true)
        } else {
            scrollListener.setRatingVisibility(false)
        }
    }

    /**
     * The calendar adapter is given a third of the strip's width, so the item after the first
     * fully visible one counts as the centre. When nothing is fully visible, NO_POSITION is
     * returned as it is.
     */
    private val positionOfCenterItem: Int
        get() {
            val layoutManager: LinearLayoutManager = rvCalendar.layoutManager as LinearLayoutManager
            val closestChildIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            return if (closestChildIndex == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION else closestChildIndex + 1
        }

    /**
     * Posted by the strip's idle handler with a delay, so reloads wait until the strip has
     * settled.
     */
    private val updateRatingList = Runnable {
        pushPresenterByCalendar()
    }

    /**
     * Each reload driven by the calendar or by pull-to-refresh also logs the selected day as
     * yyyy-MM-dd.
     */
    private fun pushPresenterByCalendar() {
        loadData()
        Analytics.event(
                EventAnalyticsModel(
                        ChangeDateAnalyticsModel(DateFormat.format("yyyy-MM-dd", selectedDay).toString()),
                        screenAnalytics
                ))
    }

    /**
     * A null model still opens BettorActivity, with all three extras set to null.
     */
    private fun startUserByModel(model: RatingModel?) {
        startActivity(
                Intent(ctx, BettorActivity::class.java)
                        .putExtra("user_id", model?.userId)
                        .putExtra("name", model?.user?.name)
                        .putExtra("avatar", model?.user?.avatar))
    }

    /**
     * The 30-row threshold matches the 30-row pre-jump used by the floating-card click handlers.
     */
    private fun isLongAwayPosition(position: Int): Boolean = position > 30

    private fun absBetweenPositions(from: Int, to: Int): Int = Math.abs(from - to)

    override fun isReadyToLoad(): Boolean {
        // Loading is refused while the fragment is not resumed, even if the base class would allow
        // it.
        if (!isResumed) {
            return false
        }
        return super.isReadyToLoad()
    }

    override fun onLoadData() {
        if (isNeedToLoad()) {
            loadData()
        }
    }

    fun loadData() {
        // WEEK sends selectedDay's WEEK_OF_YEAR minus one, for example week 10 is sent as "9".
        // MONTH turns the zero-based Calendar month into a one-based one, for example 0 is sent as
        // "1".
        when (type) {
            RatingTypeEnum.WEEK -> {
                option.put("week", (selectedDay.get(Calendar.WEEK_OF_YEAR) - 1).toString())
            }
            RatingTypeEnum.MONTH -> {
                option.put("month", (selectedDay.get(Calendar.MONTH) + 1).toString())
            }
        }
        if (!adapter.isShowProgress()) {
            adapter.hideProgress()
        }
        val user = App.instance.user
        val userId = user?.userId
        // A logged-in user gets a copy of the map with user_id added, and the presenter receives
        // both maps. Without a user id, only the plain list request is made.
        if (userId != null) {
            val optionByUserId = HashMap(option)
            optionByUserId["user_id"] = userId
            presenter.getRatingByUserId(optionByUserId, option)
            return
        }
        presenter.getRatingList(option)
    }

    fun getAdditional(): View {
        return vAdditional
    }

    override fun getHasData(): Boolean {
        return false
    }

    override fun getEmptyViewConnectionErrorType(): ConnectionError {
        return ConnectionError.FULL
    }

    override fun onEmptyViewConnectionError() {
        onRatingListConnectionError()
        // The full-screen error view's retry button reloads the list and dismisses itself.
        ltStatus.showConnectionError(getEmptyViewConnectionErrorType(),
                View.OnClickListener {
                    loadData()
                    ltStatus.hideConnectionError()
                })
        ltStatus.addConnectionPadding(30)
    }

    override fun onInternetConnectionError() {
        // Calls RatingView's default handler explicitly, so BaseFragment's version is not used for
        // this error.
        super<RatingView>.onInternetConnectionError()
    }

    override fun onDataViewConnectionError() {
    }

    companion object {

        /**
         * The "type" key must match the one read with getParcelable in onViewCreated.
         */
        fun newInstance(type: RatingTypeEnum): RatingIntervalFragment {
            val fragment = RatingIntervalFragment()
            val params = Bundle()
            params.putParcelable("type", type)
            fragment.arguments = params
            return fragment
        }
    }
}
