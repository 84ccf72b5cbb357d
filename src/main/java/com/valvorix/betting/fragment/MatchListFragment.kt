/*
 * Shows a horizontally scrolling strip of calendar days above a list of matches for the day in the
 * middle of the strip, with the matches grouped under expandable tournament headers. When the
 * strip stops scrolling, the centred day is stored in choosePosition and, after a 400 ms debounce,
 * pushPresenterByCalendar asks the presenter for that day's matches. If any match or team is
 * subscribed, favourites are requested first: onFavoriteMatchList puts them at the head of the
 * list and then requests the full list, which onMatchListWithTournaments appends or updates in
 * place. choosePosition, todayPosition, currentDate and the two option maps are the state shared
 * by scrolling, refresh, retry and the presenter callbacks. calendarAdapter is only assigned in a
 * block posted from onViewCreated, so anything that reads it must run after the calendar strip has
 * been laid out.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.annotation.LayoutRes
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.squareup.picasso.Picasso
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.MatchActivity
import com.valvorix.betting.adapter.CalendarAdapter
import com.valvorix.betting.adapter.MatchListAdapter
import com.valvorix.betting.adapter.callback.CalendarCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.CalendarAnalyticsModel
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.SubscribeAnalyticsModel
import com.valvorix.betting.analytics.screen.MatchListAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.ChangeSubscribeFromAllEvent
import com.valvorix.betting.event.ChangeSubscribeFromLiveEvent
import com.valvorix.betting.event.UpdateMatchListEvent
import com.valvorix.betting.event.auth.AuthMatchListFragmentEvent
import com.valvorix.betting.holders.CalendarHolder
import com.valvorix.betting.holders.MonthHolder
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.calendar.horizontal.CustomLayoutManager
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.calendar.picker.BottomSheetDatePickerDialog
import com.valvorix.betting.ui.calendar.picker.DatePickerDialog
import com.valvorix.betting.ui.decoration.MatchListDecoration
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.utils.animation.AnimationUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.FavoriteMatchListView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TreeMap

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.toast

/**
 * Receives the presenter's results through the FavoriteMatchListView callbacks, and takes its
 * subscribe and unsubscribe calls and their callbacks from SubscribeFragment.
 */
class MatchListFragment : SubscribeFragment(), FavoriteMatchListView {
    companion object

    @Inject
    lateinit var presenter: MatchListWithTournamentPresenterImpl

    @Inject
    lateinit var picasso: Picasso
    /**
     * Set to true by onStartUpdate, but only when a day exists at choosePosition, and set back to
     * false by onStopUpdate. Other classes can read it but only this class can change it.
     */
    var isUpdate: Boolean = false
        private set
    /**
     * Index in dateList of today's date, or -1 if indexOfFirst finds none. It is the dividing line
     * for loading: days at or after it use the odds request, and earlier days use the tournament
     * request.
     */
    private var todayPosition: Int = 0
    /**
     * Index of the day whose matches are shown. It starts at today and changes only when the
     * calendar strip comes to rest.
     */
    private var choosePosition: Int = 0
    /**
     * One Date per day, filled once in onViewCreated and handed to CalendarAdapter, so its indexes
     * are the adapter positions.
     */
    private val dateList: ArrayList<Date> = ArrayList()
    private lateinit var calendarAdapter: CalendarAdapter
    /**
     * The day being requested, as an eight-digit year-month-day string, the format that
     * formateDate produces.
     */
    private lateinit var currentDate: String
    private lateinit var matchListAdapter: MatchListAdapter

    @LayoutRes
    override fun getLayoutResource(): Int = R.layout.fragment_match_list

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(MatchListModule(this)).injectTo(this)
    }

    /**
     * Runs the debounced updateMatchList. Its pending callback is removed in onDetach.
     */
    private val handler: Handler = Handler()
    /**
     * Set by the date picker and cleared by the next pushPresenterByCalendar, so that a picked
     * date is not also logged as a swipe.
     */
    private var fromCalendar: Boolean = false

    /**
     * Query options for the full list. Its tournament_id stays "default", because
     * onMatchListWithTournaments compares the options it gets back against this map to choose
     * between an in-place update and a rebuild.
     */
    private val requestOption: HashMap<String, String> = HashMap()
    /**
     * Options for the favourites request. updateFavoriteOption rebuilds its id and team_id entries
     * before every favourites request.
     */
    private val favoriteOption: HashMap<String, String> = HashMap()
    /**
     * startDate and endDate lie two years before and after the moment the view was created. They
     * bound both the calendar strip and the picker's year range.
     */
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    private var selectedDay: Calendar = Calendar.getInstance()

    /**
     * Reads choosePosition when it runs rather than when it is posted, so only the latest resting
     * position gets loaded.
     */
    val updateMatchList = object : Runnable {
        override fun run() {
            pushPresenterByCalendar(choosePosition)
        }
    }

    /**
     * The picker is built when the fragment is constructed, so its initial year, month and day
     * come from selectedDay at that moment. Later changes to selectedDay do not move it.
     */
    private val dialog = BottomSheetDatePickerDialog
            .newInstance(object : DatePickerDialog.OnDateSetListener {
                // Logs the picked date, switches the parent pager to the match-list tab, and then
                // scrolls the strip until the picked day sits in the centre. The scroll that
                // follows leads to the normal idle handling, which loads that day.
                override fun onDateSet(view: DatePickerDialog, calendar: Calendar) {
                    fromCalendar = true
                    CalendarAnalyticsModel(getString(R.string.old_analytics_calendar_pick),
                            DateFormat.format("yyyy-MM-dd", calendar).toString()).let {
                        Analytics.event(EventAnalyticsModel(it, screenAnalytics))
                    }
                    selectedDay = calendar
                    // Needs a parent fragment whose view holds the pager; with no parent fragment,
                    // the !! throws.
                    parentFragment!!.requireView().findViewById<ViewPager>(R.id.pager)
                            .setCurrentItem(MatchCenterFragment.TAB_MATCH_LIST)
                    val position = calendarAdapter.getPosition(selectedDay)
                    // Show the arrow pointing back to today and hide the opposite one
                    if (isOutOfRangeCurrentWeek(position)) {
                        if (isMoreCurrentWeek(position)) {
                            AnimationUtils.animationFadeIn(requireView().findViewById(R.id.ltLeft), 150)
                            if (isVisibleView(requireView().findViewById(R.id.ltRight)))
                                AnimationUtils.animationFadeOut(requireView().findViewById(
                                        R.id.ltRight), 150)
                        } else {
                            AnimationUtils.animationFadeIn(requireView().findViewById(R.id.ltRight), 150)
                            if (isVisibleView(requireView().findViewById(R.id.ltLeft)))
                                AnimationUtils.animationFadeOut(requireView().findViewById(
                                        R.id.ltLeft), 150)
                        }
                    }
                    // Jump close to the target first so that the smooth scroll stays short
                    if (positionOfCenterItem > position) {
                        if (isLongAwayPosition(absBetweenPositions(positionOfCenterItem, position)))
                            requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                    .scrollToPosition(position - 3 + 10)
                        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                .smoothScrollToPosition(position - 3)
                    } else {
                        if (isLongAwayPosition(absBetweenPositions(positionOfCenterItem, position)))
                            requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                    .scrollToPosition(position + 3 - 10)
                        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                .smoothScrollToPosition(position + 3)
                    }
                }
            }, selectedDay[Calendar.YEAR], selectedDay[Calendar.MONTH],
                    selectedDay[Calendar.DAY_OF_MONTH])

    /**
     * Logs that the picker was opened, then shows it. The year range is set after show.
     */
    fun showDialog() {
        CalendarAnalyticsModel(getString(R.string.old_analytics_calendar_pick),
                getString(R.string.old_analytics_calendar_open)).let {
            Analytics.event(EventAnalyticsModel(it, screenAnalytics))
        }
        dialog.show(childFragmentManager, "MatchListFragment")
        dialog.setYearRange(startDate[Calendar.YEAR], endDate[Calendar.YEAR])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * True when today lies outside the seven-day window centred on position. Example: with today
     * at 730, position 734 gives true and 733 gives false.
     */
    private fun isOutOfRangeCurrentWeek(position: Int): Boolean {
        return todayPosition - 3 > position
                || position > todayPosition + 3
    }

    /**
     * A later day means today is to the left, so the left arrow is the one that leads back.
     */
    private fun isMoreCurrentWeek(position: Int): Boolean {
        return position > todayPosition
    }

    private fun isVisibleView(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load, from onLoadData, uses today's date.
        currentDate = DateFormat.format("yyyyMMdd", Calendar.getInstance()).toString()
        requestOption["include"] = "team,odds"
        requestOption["tournament_id"] = "default"
        favoriteOption["include"] = "team,odds"
        // Fills the id and team_id entries from the current subscriptions before any favourites
        // request can go out.
        updateFavoriteOption()
        val currentData = Calendar.getInstance()
        endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 2)
        startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -2)
        // Calendar days from two years back to two years ahead, padded by three days on each side
        val calendar = GregorianCalendar()
        calendar.time = startDate.time
        calendar.add(Calendar.DATE, -3)
        val dateStartBefore = calendar.time
        calendar.time = endDate.time
        calendar.add(Calendar.DATE, 3)
        val dateEndAfter = calendar.time
        var date = dateStartBefore
        // The end date is included. Each pass stores the new Date that Calendar.getTime returns,
        // so no two entries share an instance. Four years plus six padding days gives 1467 or 1468
        // entries.
        while (!date.after(dateEndAfter)) {
            dateList.add(date)
            calendar.time = date
            calendar.add(Calendar.DATE, 1)
            date = calendar.time
        }
        // Today is the entry whose date matches currentDate. The two years back and the two years
        // ahead can differ by a leap day, so it need not be the middle entry.
        todayPosition = dateList.indexOfFirst { formateDate(it) == currentDate }
        choosePosition = todayPosition
        // Both arrow buttons show today's day of the month, since each of them scrolls back to
        // today.
        requireView().findViewById<View>(R.id.txtLeft)
                .findViewById<TextView>(R.id.txtDate)
                .text = currentData.get(Calendar.DAY_OF_MONTH).toString()
        requireView().findViewById<View>(R.id.txtRight)
                .findViewById<TextView>(R.id.txtDate)
                .text = currentData.get(Calendar.DAY_OF_MONTH).toString()
        val snapHelperStart = GravitySnapHelper(Gravity.START)
        snapHelperStart.attachToRecyclerView(requireView().findViewById(R.id.rvCalendar))
        requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh)
                .setProgressViewOffset(true, ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(64))
        requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh)
                .setColorSchemeColors(ContextCompat.getColor(requireContext(),
                        R.color.old_accent))
        // Pull-to-refresh stays off until onMatchListWithTournaments first succeeds, and
        // connection errors turn it off again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).setOnRefreshListener(
                object : OnRefreshListener(this) {
                    // Reloads the day at choosePosition. Favourites come first if any subscription
                    // exists; otherwise the odds request is used for today and later, and the
                    // tournament request for earlier days.
                    override fun onRefresh() {
                        super.onRefresh()
                        calendarAdapter.getItem(choosePosition)?.let {
                            currentDate = formateDate(it)
                            if (isFavoritesNotEmpty()) {
                                updateFavoriteOption()
                                presenter.getFavoritesMatchList(currentDate,
                                        208, favoriteOption)
                            } else if (todayPosition <= choosePosition) {
                                presenter.getMatchListWithOdds(currentDate,
                                        208, requestOption)
                            } else {
                                presenter.getMatchListWithTournament(currentDate,
                                        208, requestOption)
                            }
                        }
                    }
                })

        // The adapter needs the measured width to fit seven days on screen
        requireView().findViewById<RecyclerView>(R.id.rvCalendar).post {
            // Example: a strip 1080 px wide gives each day 154 px. todayPosition is passed in as
            // well.
            calendarAdapter = CalendarAdapter(requireActivity(), todayPosition,
                    requireView().findViewById<RecyclerView>(R.id.rvCalendar).width / 7,
                    dateList, 0, object : CalendarCallback {
                override fun onClick(holder: MonthHolder) = onClick(holder as CalendarHolder)
                // Centres the tapped day. A tap left of the centre scrolls until adapterPosition -
                // 3 is the first visible day, and a tap to the right scrolls until adapterPosition
                // + 3 is the last. Example: centre 100 and a tap on 98 scroll to 95, so 98 becomes
                // the centre.
                override fun onClick(holder: CalendarHolder) {
                    val adapterPosition = holder.adapterPosition
                    if (positionOfCenterItem > adapterPosition) {
                        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                .smoothScrollToPosition(adapterPosition - 3)
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                                .smoothScrollToPosition(adapterPosition + 3)
                    }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rvCalendar).adapter = calendarAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvCalendar).isHorizontalScrollBarEnabled =
                false
        val linearLayoutManager = CustomLayoutManager(requireActivity(),
                LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvCalendar).layoutManager =
                linearLayoutManager
        // Makes today the centre of the first seven visible days. Example: today at 733 puts 730
        // first.
        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                .scrollToPosition(todayPosition - 3)

        requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(rv: RecyclerView?, newState: Int) {
                        // Only a resting strip counts. The centred day becomes selectedDay and
                        // choosePosition, and the load is rescheduled, so a burst of scrolls leads
                        // to a single request.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val position = positionOfCenterItem
                            rv?.let {
                                calendarAdapter.getItem(position)?.let {
                                    selectedDay.time = it
                                }
                                choosePosition = position
                                // Load the matches only once the calendar has settled
                                handler.removeCallbacks(updateMatchList)
                                handler.postDelayed(updateMatchList, 400)
                            }
                        }
                    }

                    // Shows at most one arrow, always pointing towards today. While today is fully
                    // visible, both arrows fade out. When the view moves to earlier days (dx < 0),
                    // today lies to the right; otherwise it lies to the left. An arrow only fades
                    // in while neither arrow is visible.
                    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        recyclerView?.let {
                            val layoutManager = it.layoutManager as LinearLayoutManager
                            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                            if (firstVisible <= todayPosition && todayPosition <= lastVisible) {
                                if (requireView().findViewById<LinearLayout>(R.id.ltLeft).visibility != View.GONE)
                                    AnimationUtils.animationFadeOut(requireView().findViewById(
                                            R.id.ltLeft), 150)
                                if (requireView().findViewById<LinearLayout>(R.id.ltRight).visibility != View.GONE)
                                    AnimationUtils.animationFadeOut(requireView().findViewById(
                                            R.id.ltRight), 150)
                            } else if (dx < 0) {
                                if (requireView().findViewById<LinearLayout>(R.id.ltRight).visibility != View.VISIBLE
                                        && requireView().findViewById<LinearLayout>(R.id.ltLeft).visibility != View.VISIBLE)
                                    AnimationUtils.animationFadeIn(requireView().findViewById(
                                            R.id.ltRight), 150)
                            } else {
                                if (requireView().findViewById<LinearLayout>(R.id.ltLeft).visibility != View.VISIBLE
                                        && requireView().findViewById<LinearLayout>(R.id.ltRight).visibility != View.VISIBLE)
                                    AnimationUtils.animationFadeIn(requireView().findViewById(
                                            R.id.ltLeft), 150)
                            }
                        }
                    }
                })

        // Today lies to the left. Past ten days away, the strip first jumps to todayPosition + 10,
        // then smooth-scrolls until todayPosition - 3 is the first visible day, which centres
        // today. Example: centre 900 and today 733 give a jump to 743 and a scroll to 730.
        requireView().findViewById<LinearLayout>(R.id.ltLeft).setOnClickListener {
            if (isLongAwayPosition(absBetweenPositions(todayPosition, positionOfCenterItem)))
                requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                        .scrollToPosition(todayPosition + 10)
            requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                    .smoothScrollToPosition(todayPosition - 3)
        }
        // The mirror of the left arrow: jump to todayPosition - 10, then scroll until
        // todayPosition + 3 is the last visible day.
        requireView().findViewById<LinearLayout>(R.id.ltRight).setOnClickListener {
            if (isLongAwayPosition(absBetweenPositions(todayPosition, positionOfCenterItem)))
                requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                        .scrollToPosition(todayPosition - 10)
            requireView().findViewById<RecyclerView>(R.id.rvCalendar)
                    .smoothScrollToPosition(todayPosition + 3)
        }
        matchListAdapter = MatchListAdapter(picasso, this)
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).layoutManager =
                LinearLayoutManager(requireActivity())
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).setHasFixedSize(true)
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).adapter = matchListAdapter
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).addItemDecoration(
                MatchListDecoration(requireContext(), ScreenUtils.dpToPx(8))
        )
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).addOnItemTouchListener(
                object : OnItemChildClickListener() {
                    // Rows with no MatchModel at the position are ignored. Tapping the bell
                    // toggles the subscription, and tapping the row container opens MatchActivity
                    // with the match under the "match" extra.
                    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                        val item: Any? = matchListAdapter.getItem(position)
                        when (view?.id) {
                            R.id.imgSubscribe -> {
                                if (view != null && item != null && item is MatchModel && item.getId() != null) {
                                    // The model and the icon are flipped before the request is
                                    // sent. isSubscribeMatch decides whether to unsubscribe or
                                    // subscribe, and it is given both team ids.
                                    item.setSubscribe(!view.isActivated)
                                    view.isActivated = !view.isActivated
                                    val option: HashMap<String, String?> = HashMap()
                                    option[HOME_TEAM] = item.getHomeTeam()?.teamId
                                    option[AWAY_TEAM] = item.getAwayTeam()?.teamId
                                    if (isSubscribeMatch(item.getId(), item.getHomeTeam()?.teamId,
                                                    item.getAwayTeam()?.teamId)) {
                                        unsubscribe(view, item.getId(), SubscribeEnum.MATCH, option)
                                    } else {
                                        subscribe(view, item.getId(), SubscribeEnum.MATCH, option)
                                    }
                                    // Analytics is sent only when the tap switched the icon on.
                                    if (view.isActivated) {
                                        SubscribeAnalyticsModel(item.getId(), "match").let {
                                            Analytics.event(EventAnalyticsModel(it, screenAnalytics))
                                        }
                                    }
                                }
                            }
                            R.id.ltContainer -> {
                                if (item != null && item is MatchModel) {
                                    // The cast needs MatchModel to implement Parcelable; otherwise
                                    // it throws ClassCastException.
                                    startActivity(Intent(ctx, MatchActivity::class.java)
                                            .putExtra("match", item as Parcelable))
                                }
                            }
                        }
                    }

                })
        // With no item animator, notifyItemChanged in the in-place update swaps rows without any
        // change animation.
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).setItemAnimator(null)
        requireView().findViewById<SupportRecyclerView>(R.id.rvData)
                .setEmpty(requireView().findViewById(R.id.ltEmpty))
        requireView().findViewById<FloatingActionButton>(R.id.fabEmptyRetry)
                .setOnClickListener(retryClickListener)
        requireView().findViewById<TextView>(R.id.txtEmpty)
                .setText(R.string.old_matches_empty)
        requireView().findViewById<TextView>(R.id.txtEmptyInfo)
                .setText(R.string.old_matches_empty_info)
        // Loads at once only if the parent fragment is the visible page.
        getMatchCenterFragment()?.let {
            if (it.userVisibleHint) {
                onLoadData()
            }
        }
    }

    fun getMatchCenterFragment(): Fragment? = parentFragment


    /**
     * Property initialisers run when the fragment is constructed, so this listener already exists
     * when onViewCreated and the error handlers attach it, even though it is declared below them.
     * It uses the same three-way choice as pull-to-refresh.
     */
    private val retryClickListener: View.OnClickListener = View.OnClickListener {
        Analytics.event(EventAnalyticsModel("button", screenAnalytics))
        requireView().findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()
        calendarAdapter.getItem(choosePosition)?.let {
            currentDate = formateDate(it)
            if (isFavoritesNotEmpty()) {
                updateFavoriteOption()
                presenter.getFavoritesMatchList(currentDate, 208, favoriteOption)
            } else if (todayPosition <= choosePosition) {
                presenter.getMatchListWithOdds(currentDate, 208, requestOption)
            } else {
                presenter.getMatchListWithTournament(currentDate, 208,
                        requestOption)
            }
        }
    }

    /**
     * More than ten positions apart counts as far, and far targets get a jump before the smooth
     * scroll.
     */
    private fun isLongAwayPosition(position: Int): Boolean {
        return position > 10
    }

    private fun absBetweenPositions(first: Int, second: Int) =
            Math.abs(first - second)

    /**
     * Works on a copy of requestOption, so the shared map keeps tournament_id "default" for later
     * option comparisons. Days from today onwards use the odds variant.
     */
    override fun getMatchListForTournament(tournamentId: String) {
        calendarAdapter.getItem(choosePosition)?.let {
            val additional = HashMap(requestOption)
            additional["tournament_id"] = tournamentId
            currentDate = formateDate(it)
            if (todayPosition <= choosePosition) {
                presenter.getMatchListForTournamentWithOdds(currentDate, tournamentId,
                        208, additional)
            } else {
                presenter.getMatchListForTournament(currentDate, tournamentId, additional)
            }
        }
    }

    /**
     * Takes the in-place path only when the options match, the number of tournament headers
     * matches, and the adapter holds exactly one row per header plus one per match. Example: two
     * tournaments with 3 and 4 matches need 9 rows. Otherwise the headers are appended with their
     * matches as sub-items.
     */
    override fun onMatchListWithTournaments(values: TreeMap<TournamentModel, List<MatchModel>>,
                                            oldOption: Map<String, String>) {
        val list: ArrayList<MultiItemEntity> = ArrayList()
        if (requireView().findViewById<SupportRecyclerView>(R.id.rvData).isShowEmpty)
            requireView().findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
        // Same request and same tournaments: only replace the matches that changed
        if (oldOption == requestOption
                && matchListAdapter.getList()
                        .filter { it is TournamentModel }.size == values.size
                && matchListAdapter.getData().size == values.size + values.values.sumBy { it.size }) {
            values.forEach {
                list.add(it.key)
                list.addAll(it.value.reversed())
            }
            // Rebuilds the flat order (header, then its matches reversed) and replaces only the
            // MatchModel rows whose hashCode agrees but whose equals does not.
            matchListAdapter.getData().forEachIndexed { index, entity ->
                if (entity is MatchModel && entity.hashCode() == list[index].hashCode() && entity != list[index]) {
                    matchListAdapter.getData()[index] = list[index]
                    matchListAdapter.notifyItemChanged(index)
                }
            }
        } else {
            values.forEach {
                it.key.setSubItems(it.value.reversed())
                list.add(it.key)
            }
            // addData appends, so any favourites already placed at the head by onFavoriteMatchList
            // stay above the tournaments.
            matchListAdapter.addData(list)
            // Expand from the end so that inserted children don't shift the indexes still to visit
            val data = matchListAdapter.data
            for (index in data.size - 1 downTo 0) {
                val entity = data[index]
                if (entity is TournamentModel && entity.hasSubItem()) matchListAdapter.expand(index, true)
            }
        }
        // A successful load turns pull-to-refresh on, stops its spinner, shows the list and clears
        // any error banner.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled)
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = true
        hideRefresh()
        if (requireView().findViewById<SupportRecyclerView>(R.id.rvData).visibility != View.VISIBLE)
            requireView().findViewById<SupportRecyclerView>(R.id.rvData).visibility = View.VISIBLE
        requireView().findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()

    }

    override fun onMatchListForTournament(values: List<MatchModel>, tournamentId: String) {
        matchListAdapter.onMatchListForTournament(values, tournamentId)
    }

    /**
     * Shows a toast and hands the adapter an empty list for that tournament.
     */
    override fun onMatchListForTournamentConnectionError(tournamentId: String) {
        requireActivity().toast(R.string.old_error_connection)
        matchListAdapter.onMatchListForTournament(ArrayList(), tournamentId)
    }

    fun hideRefresh() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false
        }
    }

    /**
     * Does nothing if no day exists at choosePosition. Otherwise it stops updates and turns
     * pull-to-refresh off. It shows the partial banner when rows are present and no progress row
     * is showing; otherwise it hides the list and shows the full error. Both banners retry through
     * retryClickListener.
     */
    override fun onMatchListWithTournamentsConnectionError() {
        calendarAdapter.getItem(choosePosition)?.let {
            onStopUpdate()
            hideRefresh()
            if (requireView().findViewById<SupportRecyclerView>(R.id.rvData).isShowEmpty)
                requireView().findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false
            currentDate = formateDate(it)
            if (matchListAdapter.getItemCount() > 0 && !matchListAdapter.isShowProgress) {
                requireView().findViewById<StatusLayout>(R.id.ltStatus)
                        .showConnectionError(ConnectionError.PART, retryClickListener)
            } else {
                if (isVisibleView(requireView().findViewById(R.id.rvData)))
                    requireView().findViewById<SupportRecyclerView>(R.id.rvData).visibility =
                            View.GONE
                requireView().findViewById<StatusLayout>(R.id.ltStatus)
                        .showConnectionError(ConnectionError.FULL, retryClickListener)
            }
        }
    }

    /**
     * Clears any error banner and shows the empty view with the retry button.
     */
    override fun onMatchListEmpty() {
        requireView().findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()
        requireView().findViewById<SupportRecyclerView>(R.id.rvData).showEmpty()
    }

    private fun formateDate(date: Date): String {
        return DateFormat.format("yyyyMMdd", date).toString()
    }

    // Seven days are visible, so the centre day is three after the first fully visible one
    val positionOfCenterItem: Int
        get() {
            val first = (requireView().findViewById<RecyclerView>(R.id.rvCalendar).layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
            return if (first == -1) -1 else first + 3
        }

    /**
     * Loading is allowed only while the fragment is resumed.
     */
    override fun isReadyToLoad(): Boolean {
        return this.isResumed()
    }

    /**
     * isNeedToLoad comes from the base class. This uses the stored currentDate rather than reading
     * the strip again, and never uses the tournament request.
     */
    override fun onLoadData() {
        if (isNeedToLoad()) {
            if (isFavoritesNotEmpty()) {
                updateFavoriteOption()
                presenter.getFavoritesMatchList(currentDate, 208, favoriteOption)
            } else {
                presenter.getMatchListWithOdds(currentDate, 208, requestOption)
            }
        }
    }

    fun getAdditional(): View {
        return requireView().findViewById(R.id.vAdditional)
    }

    fun getAdditionalShadow(): View {
        return requireView().findViewById(R.id.vShadows)
    }

    /**
     * Called before every new day is requested and on connection errors, so results still coming
     * in for the old day are stopped at the presenter.
     */
    fun onStopUpdate() {
        isUpdate = false
        presenter.stopEmitting()
    }

    /**
     * Only sets the flag and currentDate; it sends no request.
     */
    fun onStartUpdate() {
        calendarAdapter.getItem(choosePosition)?.let {
            isUpdate = true
            currentDate = formateDate(it)
        }
    }

    /**
     * Replaces every row with the favourites, then asks for the full list with the extra true
     * argument. Those results are appended below the favourites.
     */
    override fun onFavoriteMatchList(result: List<MatchModel>, options: HashMap<String, String>) {
        matchListAdapter.removeAll()
        matchListAdapter.addDataToHead(result)
        presenter.getMatchListWithOdds(currentDate, 208, requestOption, true)
    }

    /**
     * With no favourite matches for the day, the normal list is loaded.
     */
    override fun onFavoritesMatchListEmpty() {
        presenter.getMatchListWithOdds(currentDate, 208, requestOption)
    }

    /**
     * Uses the partial banner when rows exist or a refresh is running. Otherwise it hides the
     * list, shows the full error and adds padding. Unlike the tournament error, it does not call
     * onStopUpdate.
     */
    override fun onFavoritesMatchListConnectionError() {
        if (matchListAdapter.getItemCount() > 0 || requireView()
                        .findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing) {
            requireView().findViewById<StatusLayout>(R.id.ltStatus)
                    .showConnectionError(ConnectionError.PART, retryClickListener)
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false
        } else {
            if (isVisibleView(requireView().findViewById(R.id.rvData)))
                requireView().findViewById<SupportRecyclerView>(R.id.rvData).visibility = View.GONE
            requireView().findViewById<StatusLayout>(R.id.ltStatus)
                    .showConnectionError(ConnectionError.FULL, retryClickListener)
            requireView().findViewById<StatusLayout>(R.id.ltStatus).addConnectionPadding(30)
        }
    }

    override fun onInnerError() {
        requireActivity().toast(R.string.old_error_inner)
    }

    /**
     * Runs from the debounced updateMatchList. Unlike refresh and retry, it uses the odds request
     * for every day whenever nothing is subscribed. The list is cleared first unless a progress
     * row is showing.
     */
    private fun pushPresenterByCalendar(position: Int) {
        val choosDate = calendarAdapter.getItem(position)
        // A date picked in the dialog has already been reported
        if (fromCalendar) {
            fromCalendar = false
        } else {
            CalendarAnalyticsModel(getString(R.string.old_analytics_calendar_swipe),
                    DateFormat.format("yyyy-MM-dd", choosDate).toString()).let {
                Analytics.event(EventAnalyticsModel(it, screenAnalytics))
            }
        }
        choosDate?.let {
            currentDate = formateDate(it)
            onStopUpdate()
            if (!matchListAdapter.isShowProgress) {
                matchListAdapter.removeAll()
            }
            if (isFavoritesNotEmpty()) {
                updateFavoriteOption()
                presenter.getFavoritesMatchList(currentDate, 208, favoriteOption)
            } else {
                presenter.getMatchListWithOdds(currentDate, 208, requestOption)
            }
        }
    }

    /**
     * Rebuilds both filters from the subscription sets as comma lists, and removes a key when its
     * set is empty so that old ids are not sent. Example: {"12","34"} gives "12,34".
     */
    private fun updateFavoriteOption() {
        if (getUtils().getSubscribeMatchesList().isNotEmpty())
            favoriteOption["id"] = getStringFromSet(getUtils().getSubscribeMatchesList())
        else
            favoriteOption.remove("id")
        if (getUtils().getSubscribeTeamList().isNotEmpty())
            favoriteOption["team_id"] = getStringFromSet(getUtils().getSubscribeTeamList())
        else
            favoriteOption.remove("team_id")
    }

    /**
     * Sticky events are removed once handled, so they take effect only once. Logout marks the data
     * as not loaded and clears the list, but does not reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: AuthMatchListFragmentEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        setLoaded(false)
        matchListAdapter.removeAll()
    }

    /**
     * changeSubscribe returns the row it updated, or null if there was none, in which case the
     * event's own model is used. The match is then added to or removed from the head of the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChangeSubscribeFromLiveEvent(event: ChangeSubscribeFromLiveEvent) {
        var match = matchListAdapter.changeSubscribe(event.getModel()?.getId(), event.getSubscribe())
        if (match == null)
            match = event.getModel()
        match?.let {
            if (event.getSubscribe())
                matchListAdapter.addItemToHead(it)
            else
                matchListAdapter.removeItemFromHead(it)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Clears the list and reloads at once only if this page is visible; otherwise the cleared
     * loaded flag leaves the reload for later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateMatchListEvent(event: UpdateMatchListEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        setLoaded(false)
        matchListAdapter.removeAll()
        if (userVisibleHint)
            onLoadData()
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override fun onStart() {
        // Registered from onStart to onStop only. Sticky events posted while the fragment is
        // stopped are delivered when it registers again.
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops a pending debounced load so that it cannot run once the fragment is detached.
        handler.removeCallbacks(updateMatchList)
    }

    override fun showProgress(isShort: Boolean) {
        if (isShort)
            matchListAdapter.showShortProgress()
        else matchListAdapter.showProgress()
    }

    /**
     * The full variant clears every row, not only the progress row.
     */
    override fun hideProgress(isShort: Boolean) {
        if (isShort)
            matchListAdapter.removeShortProgress()
        else matchListAdapter.removeAll()
    }

    /**
     * After the base handling, it refreshes the favourite filters, moves the match to the head if
     * it is listed, and posts a sticky event for other match lists.
     */
    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)
        updateFavoriteOption()
        val match = matchListAdapter.getItemById(id)
        if (match != null && match is MatchModel) {
            matchListAdapter.addItemToHead(match)
        }
        EventBus.getDefault().postSticky(ChangeSubscribeFromAllEvent(id, true))
    }

    /**
     * Also clears the subscribe flag on every row with that id before telling other lists.
     */
    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)
        updateFavoriteOption()
        val match = matchListAdapter.getItemById(id)
        if (match != null) {
            matchListAdapter.removeItemFromHead(match)
        }
        setNotificationMatch(id, false)
        EventBus.getDefault().postSticky(ChangeSubscribeFromAllEvent(id, false))
    }

    /**
     * Adding an exception turns the row's subscribe flag off, and removing one turns it back on.
     */
    override fun onAddException(view: View, id: String) {
        super.onAddException(view, id)
        setNotificationMatch(id, false)
    }

    override fun onRemoveException(view: View, id: String) {
        super.onRemoveException(view, id)
        setNotificationMatch(id, true)
    }

    /**
     * Updates every MatchModel row with that id and redraws each one at its own position.
     */
    private fun setNotificationMatch(id: String, value: Boolean) {
        matchListAdapter.getList().forEach {
            if (it is MatchModel && it.getId() == id) {
                it.setSubscribe(value)
                matchListAdapter.notifyItemChanged(matchListAdapter.getItemPosition(it))
            }
        }
    }

    /**
     * A new analytics model is built on each read.
     */
    override val screenAnalytics: ScreenAnalyticsModel get() {
        return ScreenAnalyticsModel(MatchListAnalyticsModel("all"))
    }

    /**
     * True if either a match or a team is subscribed, which is the test that chooses
     * favourites-first loading.
     */
    private fun isFavoritesNotEmpty(): Boolean {
        return getUtils().getSubscribeMatchesList().isNotEmpty()
                || getUtils().getSubscribeTeamList().isNotEmpty()
    }

    /**
     * Joins the ids with commas and adds none after the last one. An empty set gives an empty
     * string, but updateFavoriteOption only passes non-empty sets.
     */
    private fun getStringFromSet(set: Set<String>): String {
        var result = StringBuilder()
        for (id in set) {
            if (result.isNotEmpty()) {
                result.append(",")
            }
            result.append(id)
        }

        return result.toString()
    }
}
