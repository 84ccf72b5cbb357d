/*
 * Shows a month-by-month user rating: a horizontal month strip picks the month, and a vertical
 * list shows the rankings for that month. Settling the strip on a month updates selectedDay,
 * clears the user cards and schedules a debounced load through the presenter. The presenter
 * answers through the RatingView callbacks, which fill ratingAdapter and the pinned top and bottom
 * user cards. Ads, the money-paid card and the scroll listeners share state with these callbacks,
 * and that state decides which sticky header and cards are shown. Ad impressions that arrive while
 * the fragment is not resumed are queued and sent on the next resume.
 */
package com.valvorix.betting.users_rating.presentation.screen

import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.adapter.RatingCalendarAdapter
import com.valvorix.betting.adapter.callback.CalendarCallback
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.databinding.FragmentRatingIntervalBinding
import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.RatingNotificationEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.holders.MonthHolder
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.calendar.horizontal.CustomLayoutManager
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.RatingAdapter
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingUserCard
import com.valvorix.betting.users_rating.presentation.util.RatingScrollListener
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.animation.AnimationUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.format
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getFullWideViewWidth
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.koin.core.annotation.KoinInternalApi

internal class RatingMonthFragment : BaseMvpScopedFragment(R.layout.fragment_rating_interval), RatingView,
    GoToStartOrScrollUpListener {

    private val viewBinding by viewBinding(FragmentRatingIntervalBinding::bind)

    /**
     * The presenter is built once with the year and 1-based month of selectedDay as it is when
     * first read. Calendar.MONTH is zero-based, so August (7) is passed as "8".
     */
    @OptIn(KoinInternalApi::class)
    private val presenter: RatingPresenter by moxyPresenter {
        getKoinScope().get<RatingPresenter>(parameters = {
            parametersOf(UserRatingType.GENERAL, selectedDay.get(Calendar.YEAR).toString(),
                (selectedDay.get(Calendar.MONTH) + 1).toString(), true)
        })
    }

    /**
     * Lazy, so the adapter outlives each view. onDestroyView detaches it so the old RecyclerView
     * is not kept alive.
     */
    private val ratingAdapter: RatingAdapter by lazy {
        RatingAdapter(
            onAdReadyListener = ::adShowed,
            onAdClickListener = {
                analytics.event(Event.AD_CLICK.applyWithBiParams(it.provider ?: "", "band"), getScreenAnalytics())
                it.url?.let {
                        url -> it.nativeCustomFormatAd?.performClick("Image")
                    browse(url)
                }
            },
            openProfileClickListener = ::openProfile,
            moneyPaidCardClickListener = ::openBlog,
            addToFavoritesClickListener = ::addToFavoritesListener
        )
    }

    /**
     * Every date in this screen is computed in this locale and time zone, so the month strip and
     * the requested year and month agree.
     */
    private val russiaLocale = Locale("ru", "RU")
    private val russiaTimeZone = TimeZone.getTimeZone("Europe/Moscow")
    /**
     * Declared before selectedDay because property initializers run in order, and initSelectedDay
     * clones this instance.
     */
    private var calendarInstance = Calendar.getInstance(russiaTimeZone, russiaLocale)
    private var dateList = ArrayList<Date?>()
    /**
     * Index in dateList of the current month. It sits just before the trailing null entry.
     */
    private var todayPosition = 0
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    private lateinit var calendarAdapter: RatingCalendarAdapter
    private var fromPush = false
    private var hasMoneyPaidCard = false
    /**
     * Adapter position of the month currently centred and highlighted. The scroll listener
     * compares against it to skip reloading the same month.
     */
    private var choosePosition = 0
    internal var selectedDay = initSelectedDay()
    private var adsModel: AdsModel? = null
    /**
     * Ads reported as ready while the fragment was not resumed. They are drained in order by
     * checkBeforeResumeEvents.
     */
    private val adsBeforeVisible: ArrayDeque<AdsModel> = ArrayDeque()
    private var userRatingModel: UserRatingModel? = null
    private lateinit var scrollListener: RatingScrollListener

    /**
     * Kept as one instance so the calendar scroll listener can remove a pending post before
     * scheduling a new one.
     */
    private val updateRatingList = Runnable {
        pushPresenterByCalendar()
    }

    internal fun openBlog() {
        analytics.event(Event.PRIZE_BANNER.apply(), getScreenAnalytics())
        startActivity(requireActivity().createIntent(BlogPostActivity::class.java, "id" to getString(R.string.rating_rules_blog_id)))
    }

    internal fun openProfile(profile: ProfileModel) {
        startActivity(
            requireActivity().createIntent(
                BettorActivity::class.java, "id" to profile.id,
                "arg_user_name" to profile.name, "arg_user_avatar" to profile.avatar
            )
        )
    }

    override fun showNotAuth(initiator: AnalyticsAuthInitiator) {
        EventBus.getDefault().postSticky(AuthFromEvent(getScreenAnalytics()))
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), getScreenAnalytics())
        startActivity(requireActivity().createIntent(AuthActivity::class.java))
    }

    override fun showRules() {
        startActivity(requireActivity().createIntent(BlogPostActivity::class.java, "id" to getString(R.string.rating_rules_blog_id)))
    }

    /**
     * Setting minimalDaysInFirstWeek to 4 changes only week-of-year fields, not the year and month
     * this screen reads. initMonthCalendar repeats the same setup when it rebuilds selectedDay.
     */
    private fun initSelectedDay() = (calendarInstance.clone() as Calendar).apply {
        minimalDaysInFirstWeek = 4
    }

    /**
     * Called before each new load, so the cards never show the user of the previous month while
     * the next month loads.
     */
    override fun resetData() {
        userRatingModel = null
        ratingAdapter.userModel = null
        scrollListener.resetVisible()
        scrollListener.setRatingVisibility(false)
        with(viewBinding) {
            ltTopUserRating.llRoot.visibility = View.INVISIBLE
            ltBottomUserRating.llRoot.visibility = View.INVISIBLE
        }
    }

    /**
     * The event is sticky, so it is delivered when onStart registers. Removing it makes it handled
     * only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRatingNotificationEvent(event: RatingNotificationEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        fromPush = true
        with(viewBinding.rvCalendar) {
            post {
                // Posted so the scroll runs after the strip has been laid out with dateList.
                scrollToPosition(todayPosition - 2)
            }
        }
    }

    /**
     * Order matters. initMonthCalendar fills dateList and todayPosition, which
     * initCalendarRecycler reads. initDataRecycler creates scrollListener, which the later
     * listeners and the presenter callbacks use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataRecycler()
        initMonthCalendar()
        initCalendarRecycler()
        initListeners()
        initSwipeRefresh()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(getScreenAnalytics())
        presenter.checkNeedShowRules()
        // Reports ads that became ready while the fragment was not resumed.
        checkBeforeResumeEvents()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Detaches the long-lived adapter and scroll listener before the view goes away, so they no
     * longer point to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        with(viewBinding.rvData) {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        super.onDestroyView()
    }

    override fun setRefreshEnable(enable: Boolean) {
        with(viewBinding) {
            llRefresh.isEnabled = enable
            // Always stops the spinner, whether refresh is being enabled or disabled.
            llRefresh.isRefreshing = false
            if (!enable) ltStatus.hideConnectionError()
        }
    }

    override fun goToStartOrScrollUp() {
        viewBinding.rvData.superDuperFlyScrollToPosition(0, 20)
    }

    /**
     * True only when the user's row is neither position 0 nor the last item. With 50 items, a rank
     * at position 49 counts as outside the list.
     */
    private fun isUserInRatingList(): Boolean {
        val userRatingPosition = ratingAdapter.getPositionByRank(userRatingModel?.rank)
        if (userRatingPosition <= 0) return false
        return ratingAdapter.getPositionByRank(userRatingModel?.rank) < ratingAdapter.itemCount - 1
    }

    override fun getScreenAnalytics() = Screen.RATING.applyWithParam("concurs")

    override fun onRatingEmpty() {
        with(viewBinding) {
            if (ltBottomUserRating.llRoot.visibility == View.VISIBLE) ltBottomUserRating.llRoot.visibility = View.INVISIBLE
            if (ltTopUserRating.llRoot.visibility == View.VISIBLE) ltTopUserRating.llRoot.visibility = View.INVISIBLE
        }
        scrollListener.resetVisible()
    }

    /**
     * Items are width / 3 wide, so three months fit across and the centre is the first fully
     * visible position plus one. Returns -1 when nothing is fully visible.
     */
    private fun getPositionOfCenterItem(): Int {
        val layoutManager = viewBinding.rvCalendar.layoutManager as LinearLayoutManager
        val position: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return -1
        return position + 1
    }

    private fun pushPresenterByCalendar() {
        loadData()
    }

    private fun absBetweenPositions(position1: Int, position2: Int): Int {
        return abs(position1 - position2)
    }

    /**
     * Uses the same 1-based month conversion as the presenter factory.
     */
    private fun loadData() {
        presenter.getRatingList(
            UserRatingType.GENERAL, selectedDay.get(Calendar.YEAR).toString(),
            (selectedDay.get(Calendar.MONTH) + 1).toString()
        )
    }

    override fun onRatingListConnectionError() {
        with(viewBinding) {
            scrollListener.resetVisible()
            ltTopUserRating.llRoot.visibility = View.INVISIBLE
            ltBottomUserRating.llRoot.visibility = View.INVISIBLE
            // The retry loads the current selectedDay again and hides the error at once.
            ltStatus.showConnectionError(ConnectionError.FULL, {
                analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
                loadData()
                ltStatus.hideConnectionError()
            })
            ltStatus.addConnectionPadding(30)
        }
    }

    /**
     * Stores the ads and money-paid flags first, because getHeaderPosition reads them for the
     * sticky header. When there is no user rating, the return inside with leaves the whole method,
     * so the cards stay hidden and the scroll listener is told not to show them.
     */
    override fun onRatingList(ratingsModel: RatingsModel) {
        scrollListener.resetVisible()
        adsModel = ratingsModel.adsModel
        hasMoneyPaidCard = ratingsModel.hasMoneyPaidTeam
        ratingAdapter.userModel = ratingsModel.userRating
        userRatingModel = ratingsModel.userRating
        ratingAdapter.setData(ratingsModel.rankings)
        with(viewBinding) {
            ltTopUserRating.llRoot.visible(false)
            ltTopUserRating.llRoot.visible(false)
            val userRating = ratingsModel.userRating
            if (userRating == null) {
                scrollListener.setRatingVisibility(false)
                return
            }
            RatingUserCard(ltTopUserRating).bind(userRating)
            RatingUserCard(ltBottomUserRating).bind(userRating)
            scrollListener.setRatingVisibility(true)
        }
    }

    override fun setData(data: List<DisplayableItem>) {
        ratingAdapter.setData(data)
    }

    override fun showAddFavoritesError() {
        toast(R.string.connection_error_snackbar)
    }

    /**
     * Posts a sticky event so a subscriptions screen created later still picks up the change.
     */
    override fun changeFavoritesSuccess(id: String, isAddedToFavorites: Boolean) {
        analytics.event(Event.SUBSCRIBE.applyWithThreeParams(id, "user",
            AnalyticsFunctions.getSubscribeActionAnalyticsValue(isAddedToFavorites)), getScreenAnalytics())
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
    }

    internal fun addToFavoritesListener(userRatingModel: UserRatingModel) {
        presenter.changeUserFavoriteStatus(userRatingModel)
    }

    /**
     * The sticky header appears only once the list has scrolled past the leading ad and money-paid
     * rows. With both present the header position is 2, so the header shows when position 3 is the
     * first fully visible item.
     */
    internal fun isRatingHeaderVisible(layoutManager: LinearLayoutManager): Boolean {
        return layoutManager.findFirstCompletelyVisibleItemPosition() > getHeaderPosition()
    }

    private fun checkBeforeResumeEvents() {
        while (adsBeforeVisible.isNotEmpty()) {
            adShowed(adsBeforeVisible.removeFirst())
        }
    }

    /**
     * Analytics and recordImpression run only while resumed. Otherwise the ad is queued so the
     * impression is counted when the user can actually see it.
     */
    internal fun adShowed(adsModel: AdsModel) {
        if (isResumed) {
            analytics.event(Event.AD_SHOW.applyWithBiParams(adsModel.provider ?: "", "band"), getScreenAnalytics())
            adsModel.nativeCustomFormatAd?.recordImpression()
        } else {
            adsBeforeVisible += adsModel
        }
    }

    /**
     * Counts the rows that come before the rating header: 2 with both a money-paid card and an ad,
     * 1 with either one, 0 with neither.
     */
    private fun getHeaderPosition(): Int {
        return if (hasMoneyPaidCard && adsModel != null) {
            2
        } else if (hasMoneyPaidCard || adsModel != null) {
            1
        } else 0
    }

    private fun initSwipeRefresh() {
        with(viewBinding.llRefresh) {
            setProgressViewOffset(true, ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(64))
            setColorSchemeColors(
                getColorFromRes(R.color.colorActive)
            )
            // Clears the user cards and reloads the month that is currently selected.
            setOnRefreshListener {
                resetData()
                analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
                pushPresenterByCalendar()
            }
        }
    }

    private fun initListeners() {
        with(viewBinding) {
            ltTopUserRating.llRoot.setOnClickListener {
                // getPositionByRank is taken to return 0 or less when the user's row is absent, in
                // which case the click does nothing.
                val userPosition = ratingAdapter.getPositionByRank(userRatingModel?.rank)
                if (userPosition > 0) {
                    // When the user's row is more than 20 rows away, the list first jumps to 20
                    // rows below it, so the smooth scroll only animates the last stretch up.
                    if (isLongAwayPosition(absBetweenPositions(userPosition, rvData.findFirstCompletelyVisibleItemPosition()))) {
                        rvData.scrollToPosition(userPosition + 20)
                    }
                    rvData.smoothScrollToPosition(userPosition)
                }
            }
            ltBottomUserRating.llRoot.setOnClickListener {
                // When the user's row is not inside the list, the target becomes the last item.
                val userPosition = if (isUserInRatingList()) {
                    ratingAdapter.getPositionByRank(userRatingModel?.rank)
                } else {
                    ratingAdapter.itemCount - 1
                }
                if (isLongAwayPosition(absBetweenPositions(userPosition, rvData.findFirstCompletelyVisibleItemPosition()))) {
                    // Mirrors the top card: jumps to 20 rows above the target, then animates down.
                    rvData.scrollToPosition(userPosition - 20)
                }
                rvData.smoothScrollToPosition(userPosition)
                // When the last item is the target and the list is already at its bottom, the
                // click opens the user's profile instead.
                if (userPosition == ratingAdapter.itemCount - 1 && !rvData.canScrollVertically(1))
                    userRatingModel?.user?.let(::openProfile)
            }
            incRight.root.setOnClickListener {
                // Bringing the position after today into view leaves the current month in the
                // centre slot of the three visible items.
                rvCalendar.smoothScrollToPosition(todayPosition + 1)
            }
        }
    }

    private fun RecyclerView.findFirstCompletelyVisibleItemPosition(): Int {
        // Falls back to 0 when the layout manager is not a LinearLayoutManager.
        return (this.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
    }

    private fun initMonthCalendar() {
        // Re-reads the current time on each view creation, so a recreated view starts from the
        // current month.
        calendarInstance = Calendar.getInstance(russiaTimeZone, russiaLocale)
        val currentCalendar = (calendarInstance.clone() as Calendar)
        selectedDay = (calendarInstance.clone() as Calendar).apply {
            minimalDaysInFirstWeek = 4
        }
        endDate = calendarInstance.clone() as Calendar
        startDate = calendarInstance.clone() as Calendar
        // First month of the rating history (August 2017)
        startDate[2017, 7] = 7

        val calendar = GregorianCalendar(russiaTimeZone, russiaLocale)
        calendar.time = startDate.time
        var d = calendar.time
        calendar.time = endDate.time
        // Adding 6 days makes end reach the current month's 7th even on the 1st (1 + 6 = 7). It
        // never reaches the next month's 7th, because an end date that spills into the next month
        // falls on day 6 or earlier. The loop therefore stops exactly at the current month.
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val end: Date = calendar.time
        // Null entries pad both edges of the month list
        dateList.clear()
        dateList.add(null)
        while (!d.after(end)) {
            dateList.add(d)
            calendar.time = d
            calendar.add(Calendar.MONTH, 1)
            d = calendar.time
        }
        // Read before the trailing null is added, so it indexes the current month rather than the
        // padding.
        todayPosition = dateList.size - 1
        dateList.add(null)
        // Capitalises the abbreviated month and drops any period. For example, an abbreviation
        // "abc." becomes "Abc".
        val month = currentCalendar.format("MMM").let {
            if (it.isNotEmpty())
                it[0]
                    .run { if (isLowerCase()) titlecase(Locale.getDefault()) else toString() }
                    .plus(it.substring(1))
            else it
        }.replace(".", "")
        val year = currentCalendar[Calendar.YEAR].toString()
        with(viewBinding) {
            incRight.txtDate.text = month
            incRight.txtSubDate.text = year
        }
    }

    private fun initCalendarRecycler() {
        with(viewBinding) {
            GravitySnapHelper(Gravity.START).attachToRecyclerView(rvCalendar)
            val width = getFullWideViewWidth(activity, dip(16))
            calendarAdapter = RatingCalendarAdapter(todayPosition, width / 3, dateList,
                object : CalendarCallback {
                    // Scrolls so the tapped month lands in the centre. With the centre at 5,
                    // tapping 4 scrolls to 3, and tapping 6 scrolls to 7.
                    override fun onClick(holder: MonthHolder) {
                        val adapterPosition = holder.adapterPosition
                        if (getPositionOfCenterItem() > adapterPosition) {
                            rvCalendar.smoothScrollToPosition(adapterPosition - 1)
                        } else {
                            rvCalendar.smoothScrollToPosition(adapterPosition + 1)
                        }
                    }
                })
            choosePosition = todayPosition
            rvCalendar.adapter = calendarAdapter
            rvCalendar.setHorizontalScrollBarEnabled(false)
            rvCalendar.layoutManager = CustomLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            rvCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    // Acts only once scrolling settles. The padding null entries return early
                    // through getItem, so the selection never lands on them.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerItemPosition = getPositionOfCenterItem()
                        if (choosePosition == centerItemPosition) return
                        val date = calendarAdapter.getItem(centerItemPosition) ?: return
                        calendarAdapter.changeSelectedColors(choosePosition, centerItemPosition)
                        selectedDay.time = date
                        choosePosition = centerItemPosition
                        resetData()
                        // Debounces loading. Only the last month settled within 400 ms triggers a
                        // request.
                        rv.handler.removeCallbacks(updateRatingList)
                        rv.handler.postDelayed(updateRatingList, 400L)
                        analytics.event(Event.CHANGE_DATE.applyWithParam(DateFormat.format("yyyy-MM", selectedDay).toString()),
                            getScreenAnalytics())
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val llm = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisible = llm.findFirstCompletelyVisibleItemPosition()
                    val lastVisible = llm.findLastCompletelyVisibleItemPosition()
                    // When today is off-screen, one return-to-today chip fades in, chosen by
                    // scroll direction: incRight when moving left (dx < 0), otherwise incLeft. The
                    // visibility checks keep both chips from showing together. Once today is
                    // visible again, both fade out.
                    if (todayPosition !in firstVisible..lastVisible) {
                        if (dx < 0) {
                            if (incRight.root.visibility != View.VISIBLE && incLeft.root.visibility != View.VISIBLE) {
                                AnimationUtils.animationFadeIn(incRight.root, 150)
                            }
                        } else {
                            if (incLeft.root.visibility != View.VISIBLE && incRight.root.visibility != View.VISIBLE) {
                                AnimationUtils.animationFadeIn(incLeft.root, 150)
                            }
                        }
                    } else {
                        if (incLeft.root.visibility != View.GONE) {
                            AnimationUtils.animationFadeOut(incLeft.root, 150)
                        }
                        if (incRight.root.visibility != View.GONE) {
                            AnimationUtils.animationFadeOut(incRight.root, 150)
                        }
                    }
                }
            })
            // Putting the previous month at the first visible slot centres the current month.
            rvCalendar.scrollToPosition(todayPosition - 1)
        }
    }

    private fun initDataRecycler() {
        with(viewBinding) {
            // The listener gets both user card roots so it can switch them as the list scrolls.
            scrollListener = RatingScrollListener(ltTopUserRating.llRoot, ltBottomUserRating.llRoot)
            rvData.adapter = ratingAdapter
            rvData.addOnScrollListener(scrollListener)
            rvData.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        with(recyclerView) {
                            // Keeps the sticky header in sync with isRatingHeaderVisible on every
                            // scroll, and hides it for other layout managers.
                            when (val manager = this.layoutManager) {
                                is LinearLayoutManager -> lItemHeader.visible(isRatingHeaderVisible(manager))
                                else -> lItemHeader.visible(false)
                            }
                        }
                    }
                })
            // Item animations are turned off.
            rvData.itemAnimator = null
        }
    }

    /**
     * A jump of more than 20 rows triggers the two-step scroll in the card click listeners.
     */
    private fun isLongAwayPosition(distance: Int) = distance > 20

    companion object {

        fun newInstance() = RatingMonthFragment()

    }
}
