/*
 * Shows the match-center list of all matches for one chosen day, with a horizontal day strip, a
 * bottom-sheet date picker, pull-to-refresh and native ads, and hands all data work to a Moxy
 * presenter. The chosen day lives in two places that must stay in step: the `selectedDay` Calendar
 * and the `selectedDate` "yyyy-MM-dd" string. Calendar scrolls, picker choices and app-link dates
 * all move the day strip. When the strip settles, it updates both values and sends a 200 ms
 * debounced `dateSelected` call to the presenter. The presenter answers through the
 * `AllMatchListView` callbacks, which push each new item list into `matchesAdapter` and toggle the
 * refresh and error views.
 */
package com.valvorix.betting.mc.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentMcAllMatchesBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.mc.adapter.MatchCenterCalendarAdapter
import com.valvorix.betting.mc.adapter.NewMatchListAdapter
import com.valvorix.betting.mc.enums.MatchCenterFragmentsEnum
import com.valvorix.betting.mc.listener.MatchCenterChangeFavoritesListener
import com.valvorix.betting.mc.listener.MatchCenterMakeBetListener
import com.valvorix.betting.mc.presenter.impl.AllMatchListPresenter
import com.valvorix.betting.mc.view.AllMatchListView
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.calendar.horizontal.CustomLayoutManager
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.calendar.picker.BottomSheetDatePickerDialog
import com.valvorix.betting.ui.calendar.picker.BottomSheetDialogCloseListener
import com.valvorix.betting.ui.calendar.picker.DatePickerDialog
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.animation.AnimationUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.format
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getFullWideViewWidth
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

class AllMatchListFragment : BaseMvpScopedFragment(R.layout.fragment_mc_all_matches), MatchListFragmentInterface,
    AllMatchListView {

    companion object {

        /**
         * Both values may be null. An app-link date that is null, empty or unparsable makes the
         * screen fall back to the current match-center date, and a null sport code falls back to
         * "football" for analytics.
         */
        fun newInstance(dateFromAppLink: String?, startSportCode: String?): AllMatchListFragment {
            val fragment = AllMatchListFragment()
            val args = Bundle().apply {
                putString(ARG_DATE_FROM_APP_LINK, dateFromAppLink)
                putString(ARG_START_SPORT_CODE, startSportCode)
            }
            fragment.arguments = args
            return fragment
        }

        private const val ARG_DATE_FROM_APP_LINK = "arg_date_from_app_link"
        private const val ARG_START_SPORT_CODE = "arg_start_sport_code"

        /**
         * These are the fixed second parameters of the REFRESH, AD_CLICK/AD_SHOW and CALENDAR
         * analytics events. They tell which control raised the event: ad band, retry button,
         * pull-to-refresh, day strip or date picker.
         */
        private val PARAM_VALUE_BAND = "band"
        private val PARAM_VALUE_BUTTON = "button"
        private val PARAM_VALUE_PTR = "ptr"
        private val PARAM_VALUE_REFRESH_LAYOUT = "calendar_horizontal"
        private val PARAM_VALUE_TOP_LAYOUT = "calendar_small"
    }

    private val viewBinding: FragmentMcAllMatchesBinding by viewBinding(FragmentMcAllMatchesBinding::bind)

    private var changeFavoritesListener: MatchCenterChangeFavoritesListener? = null
    private var makeBetListener: MatchCenterMakeBetListener? = null

    /**
     * The presenter is built with the start date and sport code. Both are read from the fragment
     * arguments, so the arguments must be set before Moxy first asks for the presenter.
     */
    private val presenter: AllMatchListPresenter by moxyPresenter {
        inject<AllMatchListPresenter> { parametersOf(startScreenDate, startSportCode) }.value
    }

    private val dateFromAppLink: String? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(ARG_DATE_FROM_APP_LINK)
    }

    /**
     * Guards against stacking a second picker dialog on repeated taps. It is set in `showDialog`
     * and cleared only by the dialog's close listener.
     */
    private var hasDialog = false

    /**
     * Holds the "yyyy-MM-dd" string the presenter works with. It is first assigned in
     * `onViewCreated` before any init method runs, then rewritten whenever the day strip comes to
     * rest. Reading it earlier throws.
     */
    private lateinit var selectedDate: String
    /**
     * This is the index of today in `dateList`, set by `initCalendar`. All strip arithmetic
     * compares against it, and it stays -1 if today is not found.
     */
    private var todayPosition = 0

    /**
     * Holds a sport code from an app link, used for one load only. `updateMatchList` passes it
     * with the next date selection and then clears it.
     */
    private var sportCodeForSwitch: String? = null

    /**
     * This is the debounced body of a date change. It clears a shown connection error, asks the
     * presenter for the new day's list, and consumes any pending sport switch.
     */
    private val updateMatchList = Runnable {
        viewBinding.ltStatus.hideConnectionError()
        presenter.dateSelected(selectedDate, sportCodeForSwitch)
        if (sportCodeForSwitch != null) {
            sportCodeForSwitch = null
        }
    }

    /**
     * Holds ads reported as shown while the fragment is not resumed, in arrival order. `onResume`
     * replays them, so impressions are only recorded for a visible screen.
     */
    private val adsBeforeVisible: ArrayDeque<AdsModel> = ArrayDeque()

    /**
     * This main-thread handler carries both the 200 ms reload debounce and the 1500 ms app-link
     * delay. `onDestroyView` removes its callbacks so neither runs against a dead view.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The adapter is a field, so it outlives the view. `onDestroyView` detaches it from the
     * RecyclerView. The tournament-hide callback drops its fourth boolean argument, and sport
     * clicks reuse the current `selectedDate`.
     */
    private val matchesAdapter: NewMatchListAdapter = NewMatchListAdapter(
        openMatchListener = this::openMatch,
        betClickListener = this::makeBet,
        changeTourFavClickListener = this::changeTourFavorites,
        changeMatchFavClickListener = this::changeMatchFavorites,
        betsScrollClickListener = this::sendScrollAnalytics,
        onAdClickListener = this::openAd,
        onAdShowListener = this::addShowed,
        analyticsHideClickListener = this::sendTournamentExpandAnalytics,
        hideFavoritesOrTournamentListener = { isForTournament: Boolean, parentId: String, parentSportsId: String, _: Boolean ->
            hideFavOrTournamentBlock(isForTournament, parentId, parentSportsId)
        },
        sportClickListener = { kind: KindOfSportModel -> presenter.sportSelected(kind, selectedDate) }
    )

    /**
     * The adapter is created lazily. It must first be touched after `initCalendar` sets
     * `todayPosition`, because it captures that value and the cell width when built. A tapped day
     * scrolls the strip so the tapped day ends up as the centre of the seven visible cells.
     */
    private val calendarAdapter: MatchCenterCalendarAdapter by lazy {
        MatchCenterCalendarAdapter(
            firstValue = todayPosition,
            secondValue = calendarDateWidth
        ) { position: Int ->
            if (positionOfCenterItem > position) {
                // Scrolling left to position−3 makes the tapped day the fourth visible cell. The
                // `else` branch scrolls right to position+3 so it becomes the last cell's anchor
                // for the same centring.
                viewBinding.vCalendar.rvCalendar.smoothScrollToPosition(position - 3)
            } else {
                viewBinding.vCalendar.rvCalendar.smoothScrollToPosition(position + 3)
            }
        }
    }

    /**
     * This list holds one Date per day from three days before `startDate` to three days after
     * `endDate`, filled by `initCalendar`. The three-day pads let the first and last real days
     * still reach the centre cell.
     */
    private var dateList: MutableList<Date> = mutableListOf()
    /**
     * This is the mutable day the strip and picker agree on. It starts at the app-link date if
     * that parses, otherwise at now. The picker, the strip's idle listener and
     * `setSpecificDateAndSport` all overwrite its time.
     */
    private val selectedDay by lazy(LazyThreadSafetyMode.NONE) {
        Calendar.getInstance().apply {
            startScreenTime?.let {
                time = it
            }
        }
    }
    /**
     * Both bounds are fixed when the fragment is constructed, two years either side of that
     * moment. The picker's year range is taken from them too.
     */
    private val startDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, -2)
    }
    private val endDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, 2)
    }

    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * The full width is split by seven so that seven day cells fill the strip. The cell width is 0
     * if no activity is attached on first access.
     */
    private val calendarDateWidth by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { getFullWideViewWidth(it, dip(16)) / 7 } ?: 0
    }

    /**
     * The picker opens at whatever `selectedDay` holds on first access only, since the dialog is
     * created once.
     */
    private val calendarDialog: BottomSheetDatePickerDialog by lazy {
        BottomSheetDatePickerDialog.newInstance(
            { _: DatePickerDialog, dayOfMonth: Calendar ->
                analytics.event(
                    Event.CALENDAR.applyWithBiParams(
                        param1 = PARAM_VALUE_TOP_LAYOUT,
                        param2 = DateFormat.format("yyyy-MM-dd", dayOfMonth).toString()
                    ),
                    screenAnalytics
                )
                // Choosing a date only moves the strip. The list is reloaded when the resulting
                // scroll goes idle and the scroll listener schedules `updateMatchList`.
                selectedDay.time = dayOfMonth.time
                calendarAnimation()
            },
            selectedDay.get(Calendar.YEAR),
            selectedDay.get(Calendar.MONTH),
            selectedDay.get(Calendar.DAY_OF_MONTH)
        )
    }

    // region analytics
    private val currentAnalyticsScreen by lazy(LazyThreadSafetyMode.NONE) {
        // The map is kept mutable and shared. `setAnalyticsScreenType` rewrites it in place, so
        // any holder of this same map, such as the parent activity, sees the new sport.
        Screen.MATCHES.applyWithBiParams(
            param1 = "all",
            param2 = startSportCode ?: "football"
        ).toMutableMap()
    }

    override fun getScreenAnalytics(): MutableMap<String, Any> =
        currentAnalyticsScreen

    /**
     * The map is cleared and refilled rather than replaced, so the reference returned by
     * `getScreenAnalytics` stays valid. The updated map is then handed to the parent activity, if
     * it listens, and reported as a screen view.
     */
    override fun setAnalyticsScreenType(sportCode: String) {
        currentAnalyticsScreen.clear()
        currentAnalyticsScreen.putAll(
            Screen.MATCHES.applyWithBiParams(
                param1 = "all",
                param2 = sportCode
            )
        )

        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(currentAnalyticsScreen)

        analytics.screen(screenAnalytics)
    }
    // endregion

    //region start params
    private val startSportCode: String? by lazy {
        requireArguments().getString(ARG_START_SPORT_CODE)
    }
    //endregion

    private fun hideFavOrTournamentBlock(
        isForTournament: Boolean,
        id: String,
        sportCode: String,
    ) {
        presenter.hideFavoritesOrTournamentBlock(isForTournament, id, sportCode, selectedDate)
    }

    /**
     * On the first load pull-to-refresh stays disabled, so users can't refresh before anything has
     * loaded. Each later list enables it and stops any spinner, because `changeRefresh` defaults
     * `refreshing` to false.
     */
    override fun onMatchListWithFavorites(list: List<DisplayableItem>, isFirstLoading: Boolean) {
        changeRefresh(enabled = !isFirstLoading)
        viewBinding.ltStatus.hideConnectionError()
        matchesAdapter.setData(list)
    }

    /**
     * Analytics is sent before the list is replaced. The parent fragment is then told so other
     * match-center tabs can mirror the change, tagged as coming from the ALL tab.
     */
    override fun onChangeTourFavorites(
        sportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>,
    ) {
        sendSubscribeAnalytics(
            sportsId, UserFavoriteType.TOURNAMENT, isFavorite
        )
        matchesAdapter.setData(list)
        changeFavoritesListener?.changeTourFavorites(sportsId, isFavorite, MatchCenterFragmentsEnum.ALL)
    }


    override fun onChangeMatchFavorites(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>,
    ) {
        sendSubscribeAnalytics(
            sportsId, UserFavoriteType.MATCH, isFavorite
        )
        matchesAdapter.setData(list)
        changeFavoritesListener?.changeMatchFavorites(sportsId, parentSportsId, isFavorite, MatchCenterFragmentsEnum.ALL)
    }


    /**
     * The error callbacks still get a list, so the adapter keeps the presenter's fallback items
     * while a toast explains the failure.
     */
    override fun onConnectionError(list: List<DisplayableItem>) {
        matchesAdapter.setData(list)
        toast(R.string.connection_error_oops)
    }


    override fun onDefaultError(list: List<DisplayableItem>) {
        matchesAdapter.setData(list)
        toast(R.string.error_inner)
    }


    override fun onNotAuthError(
        list: List<DisplayableItem>,
        initiator: AnalyticsAuthInitiator?,
    ) {
        matchesAdapter.setData(list)
        initiator?.let {
            analytics.event(
                Event.START_AUTH.applyWithParam(it.analyticsValue),
                screenAnalytics
            )
        }
        // The sticky event keeps the current screen analytics for the auth flow, which can pick it
        // up after `AuthActivity` starts. Refresh is re-enabled first so the list stays usable on
        // return.
        EventBus.getDefault().postSticky(
            AuthFromEvent(
                screenAnalytics
            )
        )
        changeRefresh(true)
        startActivity(createIntent(requireActivity(), AuthActivity::class.java, arrayOf()))
    }

    private fun sendSubscribeAnalytics(
        id: String, type: UserFavoriteType, isSubscribe: Boolean,
    ) {
        analytics.event(
            Event.SUBSCRIBE.applyWithThreeParams(
                param1 = id,
                param2 = AnalyticsFunctions.getFavTypeAnalyticsValue(type),
                param3 = AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribe)
            ),
            screenAnalytics
        )
    }

    /**
     * The list is cleared and pull-to-refresh is disabled, leaving the full-screen retry as the
     * only way to reload. The retry passes the presenter's own first-load and necessity flags back
     * unchanged.
     */
    override fun onMatchListWithFavoritesError(isFirstLoading: Boolean, isNecessary: Boolean) {
        matchesAdapter.setData(emptyList())
        changeRefresh(enabled = false)
        viewBinding.ltStatus.showConnectionError(type = ConnectionError.FULL, listener = {
            analytics.event(
                Event.REFRESH.applyWithParam(PARAM_VALUE_BUTTON),
                screenAnalytics
            )
            viewBinding.ltStatus.hideConnectionError()
            reloadData(
                isRefresh = true,
                silent = isFirstLoading,
                forceLoading = isNecessary
            )
        })
    }

    /**
     * This maps the fragment's names onto the presenter's: isRefresh→isForced, silent→fullReload,
     * forceLoading→reloadStartSport. Pull-to-refresh sends all three false, and the error retry
     * sends true plus the two error flags.
     */
    private fun reloadData(isRefresh: Boolean, silent: Boolean, forceLoading: Boolean) {
        presenter.reloadData(
            selectedDate,
            isForced = isRefresh,
            fullReload = silent,
            reloadStartSport = forceLoading
        )
    }

    /**
     * This moves the strip so `selectedDay` ends up centred. For example, with the centre at 733
     * and the target at 700, the gap of 33 is over 10, so it jumps to 707 first and then
     * smooth-scrolls to 697, so 700 becomes the centre. The jump keeps long smooth scrolls short.
     */
    private fun calendarAnimation() {
        val index = calendarAdapter.getPosition(selectedDay)

        viewBinding.vCalendar.apply {
            // When the target lies more than three days from today, the "back to today" button is
            // shown on the side where today now sits. For example, a future target shows the left
            // button and hides the right one.
            if (index.isOutOfRangeCurrentWeek()) {
                if (index.isMoreCurrentWeek()) {
                    fadeIn(ltDayTextLeft)
                    if (ltDayTextRight.isVisible) {
                        fadeOut(ltDayTextRight)
                    }
                } else {
                    fadeIn(ltDayTextRight)
                    if (ltDayTextLeft.isVisible) {
                        fadeOut(ltDayTextLeft)
                    }
                }
            }

            if (positionOfCenterItem > index) {
                if (absBetweenPositions(positionOfCenterItem, index).isLongAwayPosition()) {
                    rvCalendar.scrollToPosition(index - 3 + 10)
                }
                rvCalendar.smoothScrollToPosition(index - 3)
            } else {
                if (absBetweenPositions(positionOfCenterItem, index).isLongAwayPosition()) {
                    rvCalendar.scrollToPosition(index + 3 - 10)
                }
                rvCalendar.smoothScrollToPosition(index + 3)
            }

        }
    }

    /**
     * Today is on screen, so both today buttons and the left picker icon fade out, and the right
     * picker icon is brought back if gone.
     */
    private fun setTodayPositionInVisibleRange() {
        viewBinding.vCalendar.apply {
            if (ltDayTextLeft.isVisible) {
                fadeOut(ltDayTextLeft)
            }
            if (ltDayTextRight.isVisible) {
                fadeOut(ltDayTextRight)
            }
            if (ltCalendarImageLeft.isVisible) {
                fadeOut(ltCalendarImageLeft)
            }
            if (ltCalendarImageRight.isGone) {
                fadeIn(ltCalendarImageRight)
            }
        }
    }

    /**
     * The range is true outside today±3. For example, with today at 733, 737 and 729 are out,
     * while 736 and 730 are in.
     */
    private fun Int.isOutOfRangeCurrentWeek(): Boolean {
        return !(this <= todayPosition + 3 && todayPosition - 3 <= this)
    }

    /**
     * Applied to position gaps: more than ten cells away counts as far enough to jump before
     * smooth scrolling.
     */
    private fun Int.isLongAwayPosition(): Boolean {
        return this > 10
    }

    private fun Int.isMoreCurrentWeek(): Boolean {
        return this > todayPosition
    }

    /**
     * The index is the current centre. A centre after today shows the left today button and the
     * right picker icon. A centre at or before today shows the right today button and the left
     * picker icon.
     */
    private fun setTodayPositionOutVisibleRange(index: Int) {
        viewBinding.vCalendar.apply {
            if (index.isMoreCurrentWeek()) {
                fadeIn(ltDayTextLeft)
                if (ltDayTextRight.isVisible) {
                    fadeOut(ltDayTextRight)
                }
            } else {
                fadeIn(ltDayTextRight)
                if (ltDayTextLeft.isVisible) {
                    fadeOut(ltDayTextLeft)
                }
            }

            ltCalendarImageLeft.visible(!index.isMoreCurrentWeek())
            ltCalendarImageRight.visible(index.isMoreCurrentWeek())
        }
    }

    /**
     * Days are matched by their "yyyy-MM-dd" text, so time of day is ignored. The result is -1
     * when the date is outside the strip, for example an app-link date more than two years away.
     */
    private fun findDatePositionInDatesList(date: Date): Int {
        dateList.forEachIndexed { index, datecalendar ->
            if (simpleDateFormat.format(datecalendar) == simpleDateFormat.format(date)) {
                return index
            }
        }
        return -1
    }

    /**
     * This is a partial error: the current list stays, and retry only restarts the presenter's
     * updates for `selectedDate` instead of reloading.
     */
    override fun onEmittingError() {
        viewBinding.ltStatus.showConnectionError(ConnectionError.PART, listener = {
            analytics.event(
                Event.REFRESH.applyWithParam(PARAM_VALUE_BUTTON),
                screenAnalytics
            )
            viewBinding.ltStatus.hideConnectionError()
            presenter.restartUpdates(selectedDate)
        })
    }

    // region listeners to adapter

    private fun openMatch(matchModel: MatchStatModel) {
        // This re-enables refresh and stops the spinner. The click is always logged, but the match
        // screen opens only when both teams are present.
        changeRefresh(true)
        analytics.event(
            Event.FORECAST_CLICK_MATCH.applyWithParam(matchModel.sportsId),
            screenAnalytics
        )
        if (matchModel.homeTeam != null && matchModel.awayTeam != null) {
            startActivity(
                createIntent(
                    requireActivity(),
                    MatchActivity::class.java,
                    arrayOf(
                        "id" to matchModel.sportsId,
                        "arg_non_football_forecast" to matchModel.nonFootball,
                        "sport_code" to matchModel.sportCode
                    )
                )
            )
        }
    }

    private fun makeBet(newOdds: NewOddsModel, saveInHistory: Boolean) {
        makeBetListener?.makeBet(newOdds, saveInHistory)
    }

    private fun changeTourFavorites(tournamentId: String, isFavorite: Boolean) {
        presenter.changeTournamentFavorites(tournamentId, isFavorite)
    }

    private fun changeMatchFavorites(matchId: String, tournamentId: String, isFavorite: Boolean) {
        presenter.changeMatchFavorites(isFavorite, matchId, tournamentId)
    }

    private fun sendScrollAnalytics() {
        analytics.event(Event.MC_BETS_SCROLL.apply(), screenAnalytics)
    }

    private fun sendTournamentExpandAnalytics(isExpanded: Boolean, tournamentId: String) {
        analytics.event(
            Event.MC_TOURNAMENT_COLLAPSE_EXPAND.applyWithBiParams(
                param1 = tournamentId,
                param2 = AnalyticsFunctions.getTourExpandAnalyticsValue(isExpanded)
            ),
            screenAnalytics
        )
    }
    //endregion

    override fun onMatchFavoriteChangeLocal(sportsId: String, parentSportsId: String, fav: Boolean) {
        presenter.changeLocalMatchFavorites(
            isFavorite = fav,
            sportsId = sportsId,
            parentSportsId = parentSportsId
        )
    }

    override fun onTourFavoriteChangeLocal(sportsId: String, isFavorite: Boolean) {
        presenter.changeLocalTournamentFavorites(sportsId, isFavorite)
    }

    // region UI

    fun setSpecificDateAndSport(date: String?, sportCode: String?) {
        // A date takes priority: the sport code is parked for the next reload, and the strip is
        // moved after 1.5 s. A sport-only link switches sport at once for the current date. If the
        // date fails to parse, the parked code still rides along with the next date change.
        if (!date.isNullOrEmpty()) {
            sportCodeForSwitch = sportCode
            val deepDate = try {
                simpleDateFormat.parse(date)
            } catch (e: Throwable) {
                AppLogger.error(e)
                null
            }
            deepDate?.apply {
                // After the delay the strip is animated to the linked day. The idle scroll
                // listener then sets `selectedDate` and triggers the debounced reload that
                // consumes `sportCodeForSwitch`.
                handler.postDelayed(
                    {
                        selectedDay.time = this
                        calendarAnimation()
                    },
                    1500L
                )
            }
        } else if (!sportCode.isNullOrEmpty()) {
            presenter.showSportFromLink(sportCode, selectedDate)
        }
    }

    /**
     * `refreshing` defaults to false, so every call without it also stops a running refresh
     * spinner.
     */
    private fun changeRefresh(enabled: Boolean, refreshing: Boolean = false) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            isRefreshing = refreshing
        }
    }

    /**
     * The native ad gets its click first, if present, then analytics is logged, and the URL opens
     * in a browser when one is set.
     */
    private fun openAd(ad: AdsModel) {
        ad.nativeCustomFormatAd?.performClick("Image")
        analytics.event(
            Event.AD_CLICK.applyWithBiParams(
                param1 = ad.provider ?: "",
                param2 = PARAM_VALUE_BAND
            ),
            screenAnalytics
        )
        changeRefresh(true)
        ad.url?.let { browse(it) }
    }

    /**
     * The impression is recorded only while the fragment is resumed. Otherwise the ad is queued
     * and reported later from `onResume`.
     */
    private fun addShowed(ad: AdsModel) {
        if (isResumed) {
            analytics.event(
                Event.AD_SHOW.applyWithBiParams(
                    param1 = ad.provider ?: "",
                    param2 = PARAM_VALUE_BAND
                ),
                screenAnalytics
            )
            ad.nativeCustomFormatAd?.recordImpression()
        } else {
            adsBeforeVisible.add(ad)
        }
    }

    /**
     * This drains the queue in arrival order, sending each ad back through `addShowed`.
     */
    private fun checkBeforeResumeEvents() {
        while (adsBeforeVisible.isNotEmpty()) {
            addShowed(adsBeforeVisible.removeFirst())
        }
    }

    /**
     * The bet and favorites listeners come only from the parent fragment. If it doesn't implement
     * them they stay null, and those callbacks become no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        makeBetListener = parentFragment as? MatchCenterMakeBetListener
        changeFavoritesListener = parentFragment as? MatchCenterChangeFavoritesListener
    }
    // endregion

    // region init

    private fun initMatchesRecycler() {
        viewBinding.rvData.apply {
            // Item animations are turned off, so whole-list swaps from `setData` don't animate.
            itemAnimator = null
            adapter = matchesAdapter
        }
    }


    fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(this@AllMatchListFragment.getColorFromRes(R.color.clPrimaryMain))
            // Pull-to-refresh starts disabled and is only enabled once the first list or error
            // arrives.
            changeRefresh(enabled = false)

            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam(PARAM_VALUE_PTR), screenAnalytics)
                reloadData(isRefresh = false, silent = false, forceLoading = false)
            }

            setProgressViewOffset(
                true,
                dip(10),
                dip(64)
            )
        }
    }

    /**
     * Clearing `hasDialog` on close is what lets the calendar icons open the picker again.
     */
    private fun initCalendarDialog() {
        calendarDialog.setOnCloseListener(object : BottomSheetDialogCloseListener {
            override fun onClose() {
                hasDialog = false
            }
        })
    }

    /**
     * This builds the day list, finds today and the start day, then wires the strip, its scroll
     * listeners and the today/picker buttons. `selectedDate` must already be set, because scroll
     * callbacks read and write it.
     */
    private fun initCalendar() {
        val todayCalendar = Calendar.getInstance()
        val startCal = GregorianCalendar()

        startCal.time = startDate.time
        // One `GregorianCalendar` is reused as a scratch object for both bounds and the day-by-day
        // walk. `startCal.time` is reset before each step.
        startCal.add(Calendar.DATE, -3)
        var startCalendar: Date = startCal.time

        startCal.time = endDate.time
        startCal.add(Calendar.DATE, 3)
        val endCalendar: Date = startCal.time

        dateList.clear()
        // One Date is added per day, with both ends inclusive. The list ends up roughly four years
        // plus six days long.
        while (!startCalendar.after(endCalendar)) {
            dateList.add(startCalendar)
            startCal.time = startCalendar
            startCal.add(Calendar.DATE, 1)
            startCalendar = startCal.time
        }

        val today = todayCalendar.time
        // The walk begins three days before the day two years ago. Today therefore lands near
        // index 733 or 734, depending on leap days.
        todayPosition = findDatePositionInDatesList(today)

        // An app-link date opens the strip on that day. Otherwise the strip opens on today.
        val selectedDayPosition = startScreenTime?.let {
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.time = it
            findDatePositionInDatesList(it)
        } ?: todayPosition

        viewBinding.vCalendar.apply {
            // Start-gravity snapping keeps a whole cell at the left edge. `positionOfCenterItem`
            // relies on this when it adds three to the first fully visible cell.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(rvCalendar)
            rvCalendar.apply {
                adapter = calendarAdapter
                isHorizontalScrollBarEnabled = false
                layoutManager = CustomLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Placing selected−3 first puts the selected day in the centre of the seven cells.
                scrollToPosition(selectedDayPosition - 3)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Only the settled position counts. Each idle state restarts the 200 ms
                        // timer, so a run of flings leads to a single reload.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val index = positionOfCenterItem
                            // If the centre can't be found (-1) or is out of the list, nothing
                            // changes.
                            val date = calendarAdapter.items?.getOrNull(index) ?: return
                            selectedDay.time = date
                            selectedDate =
                                formatDate(date)
                            val value = DateFormat.format(
                                "yyyy-MM-dd", date
                            ).toString()
                            analytics.event(
                                Event.CALENDAR.applyWithBiParams(
                                    param1 = PARAM_VALUE_REFRESH_LAYOUT,
                                    param2 = value
                                ), screenAnalytics
                            )

                            // the fragment's handler, debounces the reload while scrolling
                            rvCalendar.apply {
                                this@AllMatchListFragment.handler.removeCallbacks(updateMatchList)
                                this@AllMatchListFragment.handler.postDelayed(updateMatchList, 200)
                            }
                        }
                    }

                    // After every scroll step this checks whether today is fully visible, and
                    // swaps between the today buttons and the picker icons.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val llm: LinearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItem: Int = llm.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItem: Int = llm.findLastCompletelyVisibleItemPosition()
                        if (firstVisibleItem <= todayPosition && todayPosition <= lastVisibleItem) {
                            setTodayPositionInVisibleRange()
                        } else {
                            setTodayPositionOutVisibleRange(positionOfCenterItem)
                        }
                    }
                })

                calendarAdapter.setDates(dateList)

                val dayOfMonth = todayCalendar[Calendar.DAY_OF_MONTH].toString()

                txtLeft.apply {
                    ltContainer.layoutParams.width = calendarDateWidth
                    txtDay.text = dayOfMonth
                    txtDayOfWeek.text = todayCalendar.format("EEE")
                }
                // The left today button jumps past today to today+10 when far away, then
                // smooth-scrolls to today−3, so today becomes the centre cell.
                ltDayTextLeft.setOnClickListener {
                    if (absBetweenPositions(todayPosition, positionOfCenterItem).isLongAwayPosition()) {
                        rvCalendar.scrollToPosition(todayPosition + 10)
                    }
                    rvCalendar.smoothScrollToPosition(todayPosition - 3)

                }

                txtRight.apply {
                    ltContainer.layoutParams.width = calendarDateWidth
                    txtDay.text = dayOfMonth
                    txtDayOfWeek.text = todayCalendar.format("EEE")
                }
                // This mirrors the left button: jump to today−10 when far, then smooth-scroll to
                // today+3, which also centres today.
                ltDayTextRight.setOnClickListener {
                    if (absBetweenPositions(todayPosition, positionOfCenterItem).isLongAwayPosition()) {
                        rvCalendar.scrollToPosition(todayPosition - 10)
                    }
                    rvCalendar.smoothScrollToPosition(todayPosition + 3)
                }

                imgCalendarLeft.apply {
                    layoutParams.width = calendarDateWidth
                }
                // Both calendar icons open the same picker, and `hasDialog` keeps a second tap
                // from stacking a second copy.
                ltCalendarImageLeft.setOnClickListener {
                    if (!hasDialog) {
                        showDialog()
                    }
                }

                imgCalendarRight.apply {
                    layoutParams.width = calendarDateWidth
                }
                ltCalendarImageRight.setOnClickListener {
                    if (!hasDialog) {
                        showDialog()
                    }
                }
            }
        }
    }

    private fun fadeIn(view: View) {
        AnimationUtils.animationFadeIn(view, 150)
    }

    private fun fadeOut(view: View) {
        AnimationUtils.animationFadeOut(view, 150)
    }

    private fun formatDate(data: Date): String {
        return DateFormat.format("yyyy-MM-dd", data).toString()
    }

    /**
     * The link date is parsed again on every read rather than cached. An empty string returns null
     * through the labelled return, and parse errors are logged and also yield null.
     */
    private val startScreenTime: Date?
        get() = try {
            dateFromAppLink?.let {
                simpleDateFormat.parse(
                    it.ifEmpty { null }
                        ?: return@let null
                )
            }
        } catch (e: Throwable) {
            AppLogger.error(e)
            null
        }

    /**
     * This is the string passed to the presenter at creation and used as the first `selectedDate`.
     * It falls back to the current match-center date when there is no usable link date.
     */
    private val startScreenDate: String
        get() = startScreenTime?.let { formatDate(it) } ?: TimeUtils.currentMCFormatDate()

    // the centered day of the seven visible ones is three items after the first
    private val positionOfCenterItem
        get() = (viewBinding.vCalendar.rvCalendar.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
            .let { if (it != -1) it + 3 else it }

    /**
     * This gives the number of strip cells between two positions, whichever direction, for the
     * "far away" checks.
     */
    private fun absBetweenPositions(pos1: Int, pos2: Int) = abs(pos1 - pos2)

    private fun showDialog() {
        hasDialog = true
        analytics.event(
            Event.CALENDAR.applyWithBiParams(param1 = PARAM_VALUE_TOP_LAYOUT, param2 = "click"),
            screenAnalytics
        )
        calendarDialog.show(childFragmentManager, "MatchListFragment")
        // The year range is set after `show` on each opening, limited to the years of the ±2-year
        // bounds.
        calendarDialog.setYearRange(
            startDate.get(Calendar.YEAR),
            endDate.get(Calendar.YEAR)
        )
    }
    // endregion

    override fun onDetach() {
        makeBetListener = null
        changeFavoritesListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `selectedDate` is assigned before the init calls, because the calendar listeners and
        // adapter callbacks read it.
        selectedDate = startScreenDate

        initMatchesRecycler()
        initSwipeRefresh()
        initCalendarDialog()
        initCalendar()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        checkBeforeResumeEvents()
    }

    override fun onDestroyView() {
        // The adapters are fields and outlive the view, so they are detached to drop their
        // references to the destroyed RecyclerViews.
        viewBinding.rvData.adapter = null
        viewBinding.vCalendar.rvCalendar.adapter = null
        viewBinding.llRefresh.setOnRefreshListener(null)
        // This cancels a pending debounced reload or delayed app-link scroll, which would
        // otherwise touch the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
