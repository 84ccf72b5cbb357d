/*
 * Shows one match: a collapsing header card with teams, score, state and countdown, above a
 * ViewPager2 of tabs for forecasts and, for football, statistics and chat, with bet and
 * players/events tabs added later. onCreate reads the intent, builds the pager, toolbar and
 * listeners, then asks the presenter for the match. The presenter answers through the MatchView
 * callbacks, chiefly onMatch, which redraws the card and runs handleState. The field state
 * remembers the last handled match state, so each transition animates once, and polling starts on
 * entering live or is cleared on leaving it. App bar scrolling drives transformCard, which shrinks
 * the card by the collapse fraction, while the chat tab pins the bar collapsed.
 */
package com.valvorix.betting.match.presentation.screen.main

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.valvorix.betting.R
import com.valvorix.betting.activity.SubscribeActivity
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsScreen
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.databinding.ActivityMatchBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.event.auth.AuthProfileFragmentEvent
import com.valvorix.betting.event.auth.LogOutSubscriptionsFragmentEvent
import com.valvorix.betting.forecasts.presentation.screen.match.MatchForecastListFragment
import com.valvorix.betting.listeners.OnFilterListener
import com.valvorix.betting.listeners.OnMatchListener
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.adapter.MatchPagerAdapter
import com.valvorix.betting.match.presentation.screen.odds.BetFragment
import com.valvorix.betting.match.presentation.screen.players_and_events.MatchPlayersAndEventsFragment
import com.valvorix.betting.match.presentation.screen.statistics.MatchStatisticFragment
import com.valvorix.betting.mc.utils.bindOvertimeWinType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.rb.presentation.model.setTypeFaceSpan
import com.valvorix.betting.result_api.BetFilterActivityResult
import com.valvorix.betting.result_api.StatisticFilterActivityResult
import com.valvorix.betting.ui.SingleScrollDirectionEnforcer
import com.valvorix.betting.ui.getRecyclerView
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MatchActivity : SubscribeActivity(R.layout.activity_match), MatchView,
    OnMatchListener, OnFilterListener {
    /**
     * Assigned in initBetFilterResult during onCreate, before the toolbar menu can be tapped, so
     * the bet filter menu item never reaches it uninitialised.
     */
    private lateinit var betFilterResult: BetFilterActivityResult
    /**
     * Read from the intent in initData; together with fromPush it makes selectCurrentTab open the
     * chat tab.
     */
    private var chatReply = false
    /**
     * The running pre-match countdown, if any; onWaiting cancels the old one before creating a new
     * one, and onDestroy cancels it.
     */
    private var countdown: CountDownTimer? = null
    private var fromPush = false
    /**
     * Set when the card is fully collapsed and its margins are zeroed, so changeMatchCardParams
     * restores margins and padding only once on the way back.
     */
    private var marginsRemoved = false
    /**
     * Null until the intent carries a match or the presenter delivers one through onMatch; the
     * notification click handler does nothing while it is null.
     */
    private var match: MatchModel? = null
    /**
     * Set in initData before anything else reads it, and replaced in onMatch whenever the loaded
     * model carries an id.
     */
    lateinit var matchId: String
    /**
     * Kept so the indefinite connection-error snackbar can be dropped on retry and dismissed in
     * onDestroy.
     */
    private var snackBar: Snackbar? = null
    private lateinit var statisticFilterResult: StatisticFilterActivityResult
    /**
     * Set inside the block that processTabs posts; onMatch checks it so the bet tab is added only
     * once.
     */
    private var tabsProcessed = false
    /**
     * String resource of the tab to open; selectCurrentTab sets it and setItemRunnable resolves it
     * to a page index.
     */
    private var titleResource = 0

    /**
     * Binding is resolved from the view with id llRootLayout inside the activity's layout.
     */
    val viewBinding: ActivityMatchBinding by viewBinding(ActivityMatchViewBinder(R.id.llRootLayout))
    /**
     * Created on first use with the non-football flag and this activity as parameters, so it
     * cannot be touched before the intent is available.
     */
    internal val presenter: MatchPresenter by lazy(MatchPresenterProvider(this, null) { parametersOf(nonFootballMatch, this) })
    /**
     * A single instance is kept so onDestroy can remove it from the pager's queue if it has not
     * run yet.
     */
    private val setItemRunnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            // Looks the tab up by its title, not a fixed position, because tabs are inserted at
            // runtime; a title that is missing gives -1 and the page is left unchanged.
            val index = findFragmentIndexByTitle(getString(titleResource))
            if (index != -1) {
                // Passing false switches the page without the swipe animation.
                viewBinding.pager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * The last match state handled by handleState, starting at not started; the newState methods
     * compare against it so each transition runs once.
     */
    var state: MatchStateEnum = MatchStateEnum.MATCH_NOT_START

    /**
     * Set by onLive; newStateLive uses it to tell the first live display apart from later minute
     * updates.
     */
    private var liveShown = false
    /**
     * The previous collapse fraction passed to transformCard; -1 means none yet, so the first call
     * only sets alphas and records the value.
     */
    private var last = -1f
    /**
     * Card height when expanded; transformCard subtracts up to diffCardHeight from it, e.g. 125dp
     * at offset 0, about 97dp at 0.5 and 69dp at 1.
     */
    private val startCardHeight = ScreenUtils.convertDpToPixel(125f)
    private val diffCardHeight = ScreenUtils.convertDpToPixel(56f)
    /**
     * Top margins for the time/info text and the team logos at offset 0; each is reduced by up to
     * diffMarginTop, giving 16dp and 10dp when fully collapsed.
     */
    private val startMarginTopInfo = ScreenUtils.convertDpToPixel(44f)
    private val startMarginTopImage = ScreenUtils.convertDpToPixel(38f)
    /**
     * Top margin the colon keeps when a view it hangs on is gone; it shrinks from 52dp to 24dp as
     * the card collapses.
     */
    private val startMarginGoneColonText = ScreenUtils.convertDpToPixel(52f)
    private val diffMarginTop = ScreenUtils.convertDpToPixel(28f)

    private val badgeVerticalOffset by lazy(LazyThreadSafetyMode.NONE) {
        dip(4)
    }
    private val startTab: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Requested start tab code; -1 when the extra is absent, which matches none of the codes
        // tested in selectCurrentTab.
        intent.getIntExtra(ISCHAT_TAB, -1)
    }
    private val nonFootballMatch by lazy(LazyThreadSafetyMode.NONE) {
        // When true, the statistics and chat tabs, favorite stars and notification bell are left
        // out, and the bet tab may become the start tab.
        intent?.getBooleanExtra(ARG_NON_FOOTBALL_FORECAST, false) ?: false
    }
    private val sportCode by lazy(LazyThreadSafetyMode.NONE) {
        // Passed on to the forecast and bet fragments; falls back to the default sport code when
        // the extra is missing.
        intent?.getStringExtra(SPORT_CODE) ?: DEFAULT_SPORT_CODE
    }
    /**
     * Bet lines reported by the presenter, handed to the bet filter screen when its menu item is
     * tapped.
     */
    private var betLines: List<LineModel> = mutableListOf()
    /**
     * Tab titles double as lookup keys: findFragmentIndexByTitle searches the adapter's title list
     * for these exact strings.
     */
    private val tabStatistics: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.tab_statistic)
    }

    private val tabChat by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.tab_chat)
    }

    private val tabBet by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.tab_bet)
    }

    private val tabForecasts by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.tab_forecast)
    }

    /**
     * Content padding handed to the pages: the larger value while the card keeps its margins, the
     * smaller once it is fully collapsed.
     */
    private val maxContentPadding: Int by lazy(LazyThreadSafetyMode.NONE) {
        dip(68)
    }

    private val minContentPadding: Int by lazy(LazyThreadSafetyMode.NONE) {
        dip(34)
    }

    /**
     * Margin restored around the card when it leaves the fully collapsed state.
     */
    private val matchCardMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        dip(8)
    }

    private val bulletText by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.bullet_win)
    }

    private val overTimeText by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.over_time_win)
    }

    /**
     * Attached to the pager's inner RecyclerView both as an item-touch and as a scroll listener in
     * initViewPager, and removed again in onDestroy.
     */
    private val enforcer = SingleScrollDirectionEnforcer()

    /**
     * Last scores written to the score switchers; starting at -1 makes the first onMatch always
     * set the text, and later updates animate only on change.
     */
    private var homeScore: Int? = -1
    private var awayScore: Int? = -1

    /**
     * When this screen is the only one in its task, as after opening from a notification, back
     * opens MainActivity instead of closing the task.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(createIntent<MainActivity>())
            finish()
        } else {
            val betFragment = betFragment
            when {
                betFragment == null -> super.onBackPressed()
                // An open bet dialog on the visible bet page is closed first, so back does not
                // leave the screen while a bet is being made.
                betFragment.isVisible && betFragment.betDialog.isShow() ->
                    betFragment.betDialog.hide(true)
                else -> super.onBackPressed()
            }
        }
    }

    /**
     * Logs the auth start with the initiator, then posts a sticky AuthFromEvent carrying the
     * current page's analytics so the auth screen can read it after it starts.
     */
    override fun showNotAuth(initiator: AnalyticsAuthInitiator) {
        analytics.event(
            Event.START_AUTH.applyWithParam(initiator.analyticsValue),
            screenAnalytics
        )
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(createIntent<AuthActivity>())
    }

    /**
     * Null until initViewPager installs the adapter and again after onDestroy clears it.
     */
    private val pagerAdapter get() = viewBinding.pager.adapter as? MatchPagerAdapter

    /**
     * Looks the bet page up among the live fragments; it is null until processTabs has added it.
     */
    private val betFragment: BetFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<BetFragment>().lastOrNull()

    /**
     * The init calls depend on order: initData must set matchId and match before the pager, bell
     * and presenter use them, and the presenter request comes last so its callbacks find the views
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initData()
        initNotificationImage()
        initViewPager()
        initAppBar()
        initFavoritesListeners()
        initTextSwitchers()
        initListeners()
        initStatisticFilterResult()
        initBetFilterResult()
        presenter.getMatch(matchId)
    }

    /**
     * Analytics come from whichever page is current, if that fragment implements AnalyticsScreen;
     * otherwise an empty map.
     */
    override fun getScreenAnalytics(): Map<String, Any> {
        val fragment = pagerAdapter?.getItem(viewBinding.pager.currentItem)
        return (fragment as? AnalyticsScreen)?.screenAnalytics ?: emptyMap()
    }

    /**
     * Adds the bet tab for matches that have not started or are live, then picks the start tab and
     * refreshes the filter menu items; all of it runs after the pager's pending layout because it
     * is posted.
     */
    private fun processTabs(model: MatchModel) {
        viewBinding.pager.post {
            tabsProcessed = true
            val isAdd = isBetFragmentAvailable(model)
            if (isAdd) {
                // The bet page is inserted at TAB_BET_CAT_POSITION, so pages after it shift one
                // place right; the title-based lookups elsewhere keep working despite the shift.
                pagerAdapter?.addFragmentWithNotify(
                    BetFragment.newInstance(
                        model,
                        SINGLE_BET,
                        nonFootballMatch,
                        sportCode
                    ),
                    tabBet,
                    TAB_BET_CAT_POSITION
                )
                val itemCount = pagerAdapter?.itemCount ?: 0
                // Stops here without selecting a tab when the adapter holds no pages.
                if (itemCount == 0) return@post
                with(viewBinding) {
                    tabs.getTabAt(findFragmentIndexByTitle(tabForecasts))?.removeBadge()
                    // Keeping every page offscreen-alive means no page is recreated while the user
                    // swipes between tabs.
                    pager.offscreenPageLimit = itemCount
                }
            }
            // Runs even when no bet tab was added, so the start tab is still chosen.
            selectCurrentTab(isAdd)
            checkMenu()
        }
    }

    /**
     * Forecasts is always the first page; statistics and chat follow only for football, and
     * processTabs or showEventsAndPlayersTab may add more later.
     */
    private fun initViewPager() {
        val adapter = MatchPagerAdapter(this)
        adapter.addFragment(
            MatchForecastListFragment.newInstance(
                matchId,
                nonFootballMatch,
                sportCode
            ),
            tabForecasts
        )
        if (!nonFootballMatch) {
            adapter.addFragment(MatchStatisticFragment.newInstance(matchId), tabStatistics)
            // Team names come from the match passed in the intent; without one, both are empty and
            // the chat name becomes just the separator.
            val homeTeamName = match?.homeTeam?.team?.name.orEmpty()
            val awayTeamName = match?.awayTeam?.team?.name.orEmpty()
            val chatName = createChatName(homeTeamName, awayTeamName)
            val model = MatchChatModel(matchId, chatName, ChatType.MATCH)
            adapter.addFragment(
                ChatFragment.newInstance(
                    ChatModel(matchId, matchChatModel = model),
                    chatInMatchScreen = true,
                    integrateChatInMatchScreen = true
                ),
                tabChat
            )
        }

        with(viewBinding.pager) {
            this.adapter = adapter
            // Every page is kept alive; later additions raise this limit again.
            offscreenPageLimit = adapter.itemCount
            getRecyclerView().apply {
                addOnItemTouchListener(enforcer)
                addOnScrollListener(enforcer)
            }
        }
        // Tab texts come from the adapter's title list at each position, the same list the title
        // lookups search.
        val tabLayoutMediator = TabLayoutMediator(viewBinding.tabs, viewBinding.pager) { tab, position ->
            tab.text = adapter.getFragmentTitleList()[position]
        }
        tabLayoutMediator.attach()
        // Remembers the previously selected page so that leaving the chat tab can be detected in
        // the callback below.
        var oldPosition = viewBinding.pager.currentItem
        viewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Entering chat hides its badge, stops the app bar from scrolling, collapses it to
            // 43dp and fully shrinks the card; any other page restores scroll,
            // exit-until-collapsed and snap behavior.
            override fun onPageSelected(position: Int) {
                checkMenu()
                if (position == findFragmentIndexByTitle(tabChat)) {
                    viewBinding.tabs.getTabAt(position)?.badge?.isVisible = false
                    (viewBinding.collapsing.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
                    val params = viewBinding.appbar.layoutParams as CoordinatorLayout.LayoutParams
                    params.height = dip(43)
                    viewBinding.appbar.setExpanded(false, true)
                    transformAppbar(viewBinding.appbar.layoutParams.height, dip(43))
                    transformCardTo(1f)
                } else {
                    val params = viewBinding.collapsing.layoutParams as AppBarLayout.LayoutParams
                    params.scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    viewBinding.collapsing.layoutParams = params
                }
                // Leaving chat grows the app bar to 71dp and animates the card back to expanded;
                // this runs after the branch above, so a page selected right after chat gets both.
                if (oldPosition == findFragmentIndexByTitle(tabChat)) {
                    transformAppbar(viewBinding.appbar.layoutParams.height, dip(71))
                    transformCardTo(0f)
                }
                oldPosition = position
            }
        })
        // When the intent already carried a match, tabs are set up now instead of waiting for
        // onMatch.
        match?.let {
            processTabs(it)
        }
    }

    /**
     * Team ids are read once here from the intent's match; the click handler keeps using these
     * captured values, which are null if no match was passed.
     */
    private fun initNotificationImage() {
        if (nonFootballMatch) return
        val teamId = match?.homeTeam?.teamId
        val teamId2 = match?.awayTeam?.teamId
        with(viewBinding.incMatchCard.imgNotification) {
            // With a match, the bell mirrors its subscribe flag; without one, the subscription
            // check runs only while the bell is visible.
            match?.let {
                isActivated = it.subscribe
            } ?: run {
                if (visibility == View.VISIBLE) {
                    isActivated = isSubscribeMatch(matchId, teamId, teamId2)
                }
            }
        }
        viewBinding.incMatchCard.imgNotification.setOnClickListener { view ->
            match?.let {
                it.subscribe = !view.isActivated
                view.isActivated = !view.isActivated
                if (isSubscribeMatch(matchId, teamId, teamId2)) {
                    unsubscribeOrAddException(teamId, teamId2)
                } else {
                    subscribeOrRemoveException(teamId, teamId2)
                }
                analytics.event(
                    Event.SUBSCRIBE.applyWithThreeParams(
                        matchId,
                        "match",
                        AnalyticsFunctions.getSubscribeActionAnalyticsValue(view.isActivated)
                    ),
                    screenAnalytics
                )
            }
        }
    }

    /**
     * Hides the live and pre-match views, each with a fade only if it was still showing, and
     * reveals the final result, e.g. scores 2 and 1 give "2 : 1".
     */
    private fun onEnded(model: MatchModel) {
        val dismiss = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val shown = AnimationUtils.loadAnimation(this, R.anim.match_fade_in)
        with(viewBinding.incMatchCard) {
            txtTime.apply {
                if (visibility != View.GONE) {
                    startAnimation(dismiss)
                    visibility = View.GONE
                }
            }
            txtCountdown.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            txtInfo.apply {
                if (visibility != View.INVISIBLE) {
                    visibility = View.INVISIBLE
                }
            }
            txtColon.apply {
                if (visibility == View.VISIBLE) {
                    startAnimation(dismiss)
                    visibility = View.GONE
                }
            }
            txtHomeScore.apply {
                if (visibility == View.VISIBLE) {
                    startAnimation(dismiss)
                    visibility = View.GONE
                }
            }
            txtAwayScore.apply {
                if (visibility == View.VISIBLE) {
                    startAnimation(dismiss)
                    visibility = View.GONE
                }
            }
            txtResult.text = "${model.homeTeam?.score} : ${model.awayTeam?.score}"
            txtResult.apply {
                if (visibility != View.VISIBLE) {
                    startAnimation(shown)
                    visible(true)
                }
            }

            // Penalty markers are only ever shown here; this method never hides them.
            if (model.homeTeam?.penaltyWin == 1) {
                txtPenaltyFirst.visibility = View.VISIBLE
            }

            if (model.awayTeam?.penaltyWin == 1) {
                txtPenaltySecond.visibility = View.VISIBLE
            }

            // Each team's extra-time or shoot-out win label is bound from its own two flags;
            // missing flags count as false.
            val isHomeBullet = model.homeTeam?.bulletWin ?: false
            val isHomeOvertime = model.homeTeam?.nonFootballOvertimeWin ?: false
            bindOvertimeWinType(
                isHomeBullet,
                isHomeOvertime,
                txtHomeOvertimeWinType,
                overTimeText,
                bulletText
            )

            val isAwayBullet = model.awayTeam?.bulletWin ?: false
            val isAwayOvertime = model.awayTeam?.nonFootballOvertimeWin ?: false
            bindOvertimeWinType(
                isAwayBullet,
                isAwayOvertime,
                txtAwayOvertimeWinType,
                overTimeText,
                bulletText
            )

            txtTournament.setText(getDateAndTournament(model))
        }
    }

    /**
     * Used for cancelled and postponed matches: the colon view shows the status name, or the
     * cancelled text when the model has no status, with a fade-in each time.
     */
    private fun onMatchStatus(model: MatchModel) {
        with(viewBinding.incMatchCard) {
            if (txtColon.visibility != View.VISIBLE) {
                txtColon.visible(true)
            }
            txtColon.startAnimation(AnimationUtils.loadAnimation(this@MatchActivity, R.anim.match_fade_in))
            txtColon.text =
                model.status?.name ?: getString(R.string.status_match_cancelled)
            txtTournament.setText(getDateAndTournament(model))
        }
    }

    /**
     * The first matching rule wins: bet tab for non-football matches that have one, unless
     * startTab is 22; then chat for code 33 or a reply from a push; then statistics for code 2;
     * otherwise forecasts.
     */
    private fun selectCurrentTab(isBetTabAvailable: Boolean) {
        titleResource = when {
            nonFootballMatch && isBetTabAvailable && startTab != 22 -> R.string.tab_bet
            startTab == 33 || fromPush && chatReply -> R.string.tab_chat
            startTab == 2 -> R.string.tab_statistic
            else -> R.string.tab_forecast
        }

        if (titleResource != 0) {
            // The switch is delayed 500 ms and goes through setItemRunnable, which checks that the
            // chosen tab actually exists.
            viewBinding.pager.postDelayed(setItemRunnable, 500)
        }
    }

    /**
     * Animates the app bar height between two pixel values; it starts only while the activity is
     * at least started, and each frame cancels the animation if the activity has dropped below
     * that.
     */
    private fun transformAppbar(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            animator.addUpdateListener {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val params =
                        viewBinding.appbar.layoutParams as CoordinatorLayout.LayoutParams
                    params.height = it.animatedValue as Int
                } else {
                    animator.cancel()
                    animator.removeAllUpdateListeners()
                }
            }
            animator.start()
        }
    }

    /**
     * Animates from the last applied collapse fraction to the target, feeding each frame to
     * transformCard; the animator cancels itself once the activity is below started.
     */
    private fun transformCardTo(to: Float) {
        val animator = ValueAnimator.ofFloat(last, to)
        animator.addUpdateListener {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                transformCard(it.animatedValue as Float)
            } else {
                animator.cancel()
                animator.removeAllUpdateListeners()
            }
        }
        animator.start()
    }

    /**
     * Returns -1 both when the title is absent and when no adapter is installed.
     */
    private fun findFragmentIndexByTitle(title: String) =
        pagerAdapter?.getFragmentTitleList()?.indexOf(title) ?: -1

    /**
     * The statistic filter is visible only on the statistics page; the bet filter is toggled only
     * once a bet page exists and is otherwise left as it is.
     */
    private fun checkMenu() {
        with(viewBinding) {
            val statisticIndex = findFragmentIndexByTitle(tabStatistics)
            toolbar.menu.findItem(R.id.miFilterStatistic).isVisible =
                pager.currentItem == statisticIndex
            val fragmentIndex =
                if (betFragment == null) -1 else findFragmentIndexByTitle(tabBet)
            if (fragmentIndex != -1) {
                toolbar.menu.findItem(R.id.miFilterBet).isVisible =
                    pager.currentItem == fragmentIndex
            }
        }
    }

    /**
     * After the inherited handling, a sticky SearchChangeFavoritesEvent carries the change to
     * screens that register later; models without a match id post nothing.
     */
    override fun onAddToFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        super.onAddToFavorites(view, type, model)
        model.match?.id?.let { matchId ->
            EventBus.getDefault().postSticky(SearchChangeFavoritesEvent(matchId, type))
        }
    }

    override fun onRemoveFromFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        super.onRemoveFromFavorites(view, type, model)
        model.match?.id?.let { matchId ->
            EventBus.getDefault().postSticky(SearchChangeFavoritesEvent(matchId, type))
        }
    }

    /**
     * The bell is hidden for non-football matches and for states other than live or not started;
     * nothing here makes it visible again.
     */
    private fun onUI(model: MatchModel) {
        with(viewBinding.incMatchCard) {
            if (nonFootballMatch ||
                model.state != MatchStateEnum.MATCH_LIVE &&
                model.state != MatchStateEnum.MATCH_NOT_START &&
                imgNotification.visibility != View.GONE
            ) {
                imgNotification.visibility = View.GONE
            }
            txtHomeTeam.text = model.homeTeam?.team?.name
            txtAwayTeam.text = model.awayTeam?.team?.name
            setTitle(model)
            imgTeamHome.loadCircleLogo(model.homeTeam?.team?.logo, R.drawable.ic_match_team_placeholder)
            imgTeamAway.loadCircleLogo(model.awayTeam?.team?.logo, R.drawable.ic_match_team_placeholder)

            val isHomeBullet = model.homeTeam?.bulletWin ?: false
            val isHomeOvertime = model.homeTeam?.nonFootballOvertimeWin ?: false
            bindOvertimeWinType(isHomeBullet, isHomeOvertime, txtHomeOvertimeWinType, overTimeText, bulletText)

            val isAwayBullet = model.awayTeam?.bulletWin ?: false
            val isAwayOvertime = model.awayTeam?.nonFootballOvertimeWin ?: false
            bindOvertimeWinType(isAwayBullet, isAwayOvertime, txtAwayOvertimeWinType, overTimeText, bulletText)
        }
    }

    /**
     * Without a tournament name the title is not touched; live matches get the highlighted prefix,
     * others "<tournament> <year>".
     */
    private fun setTitle(model: MatchModel) {
        model.tournament?.name?.let { tournamentName ->
            if (model.state == MatchStateEnum.MATCH_LIVE) {
                setLiveTitle(tournamentName, model)
            } else {
                viewBinding.incMatchCard.txtTournament.setText("$tournamentName ${TimeUtils.getYear(model.time)}")
            }
        }
    }

    /**
     * Builds "LIVE <tournament> <year>", where only the uppercased live word gets the error color
     * and the bold font span.
     */
    private fun setLiveTitle(s: String, model: MatchModel) {
        val live =
            getString(R.string.live).uppercase(Locale.ROOT)
        val builder = SpannableStringBuilder(live).apply {
            val color = getColorFromRes(this@MatchActivity, R.color.clErrorMain)
            setColorSpan(this, color, 0, live.length)
            setTypeFaceSpan(
                ResourcesCompat.getFont(
                    this@MatchActivity,
                    R.font.montserrat_bold_700
                ) as Typeface, 0, live.length
            )
            append(" ")
            append(s)
            append(" ")
            append(TimeUtils.getYear(model.time))
        }
        viewBinding.incMatchCard.txtTournament.setText(builder)
    }

    /**
     * Each delivery stores the model, adds the tabs once, redraws the card and runs the state
     * machine; scores are written only when they differ, so the switchers animate only on real
     * changes.
     */
    override fun onMatch(model: MatchModel) {
        match = model
        model.id?.let {
            matchId = it
        }
        if (!tabsProcessed) {
            processTabs(model)
        }
        onUI(model)
        handleState(model)
        with(viewBinding.incMatchCard) {
            if (homeScore != model.homeTeam?.score) {
                homeScore = model.homeTeam?.score
                txtHomeScore.setText("$homeScore")
            }
            if (awayScore != model.awayTeam?.score) {
                awayScore = model.awayTeam?.score
                txtAwayScore.setText("$awayScore")
            }
        }
    }

    /**
     * Picks the active or inactive star and makes it visible; both setters show the star even when
     * it was hidden.
     */
    override fun setHomeTeamFavoritesStatus(isFavorite: Boolean) = with(viewBinding.incMatchCard.imgTeamHomeFavorites) {
        setImageResource(getFavoritesRes(isFavorite))
        visible(true)
    }

    override fun setAwayTeamFavoritesStatus(isFavorite: Boolean) = with(viewBinding.incMatchCard.imgTeamAwayFavorites) {
        setImageResource(getFavoritesRes(isFavorite))
        visible(true)
    }

    override fun hideHomeTeamFavoritesStatus() {
        viewBinding.incMatchCard.imgTeamHomeFavorites.visible(false)
    }

    override fun hideAwayTeamFavoritesStatus() {
        viewBinding.incMatchCard.imgTeamAwayFavorites.visible(false)
    }

    override fun showError() {
        toast(R.string.connection_error_snackbar)
    }

    /**
     * Appends a page whose title depends on the match state, and raises the offscreen limit so the
     * new page is also kept alive.
     */
    override fun showEventsAndPlayersTab(matchState: MatchStateEnum, matchModel: MatchModel) {
        pagerAdapter?.addFragmentWithNotify(
            MatchPlayersAndEventsFragment.newInstance(matchModel),
            getPlayersAndEventsTabName(matchState)
        )
        viewBinding.pager.offscreenPageLimit = pagerAdapter?.itemCount ?: 0
    }

    /**
     * Reports a team favorite change as "1" for added and "0" for removed.
     */
    override fun sendFavoritesAnalytics(id: String, isFavorites: Boolean) {
        analytics.event(
            Event.SUBSCRIBE.applyWithThreeParams(
                id,
                "team",
                if (isFavorites) {
                    "1"
                } else {
                    "0"
                }
            ),
            screenAnalytics
        )
    }

    /**
     * Shows the error layout with the retry button and hides the content; the retry listener in
     * initListeners swaps the button for the progress bar.
     */
    override fun showErrorDataLoad() {
        with(viewBinding) {
            ltError.pbProgress.visible(false)
            ltError.fabEmptyRetry.visible(true)
            ltError.root.visible(true)
            ltContent.visible(false)
        }
    }

    /**
     * Asks every page to reload, then brings the content back and hides the error layout, leaving
     * the retry button ready for the next error.
     */
    override fun reloadSuccess() {
        pagerAdapter?.reloadData()
        with(viewBinding) {
            ltError.pbProgress.visible(false)
            ltError.fabEmptyRetry.visible(true)
            ltError.root.visible(false)
            ltContent.visible(true)
        }
    }

    /**
     * The snackbar stays until its action is tapped; the action restarts timed polling for the
     * current match id.
     */
    override fun matchByTimerError() {
        snackBar = Snackbar.make(
            viewBinding.llRootLayout,
            R.string.connection_error_snackbar,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.connection_error_action) {
                presenter.getMatchByTimer(matchId)
                snackBar = null
            }
            .setActionTextColor(getColorFromRes(this, R.color.clPrimaryMain))
        snackBar?.show()
    }

    /**
     * The model time is in seconds, so it is scaled to milliseconds and the current time is
     * subtracted; e.g. a kick-off 600 s away gives a 600000 ms countdown.
     */
    private fun onWaiting(model: MatchModel) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = model.time * 1000 - calendar.timeInMillis
        countdown?.cancel()
        countdown = MatchActivityOnWaitingTimer(calendar.timeInMillis, this)
        countdown?.start()
        viewBinding.incMatchCard.txtTournament.setText(getDateAndTournament(model))
    }

    override fun getMatch(): MatchModel? {
        return match
    }

    /**
     * Swaps the countdown for the waiting-for-live layout; newStateNotStart calls it when a live
     * match is reported as not started again.
     */
    fun onWaitingLive() {
        val dismiss = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val shown = AnimationUtils.loadAnimation(this, R.anim.match_fade_in)
        with(viewBinding.incMatchCard) {
            txtCountdown.startAnimation(dismiss)
            txtCountdown.visibility = View.GONE
            if (txtInfo.visibility != View.INVISIBLE) {
                txtInfo.startAnimation(dismiss)
                txtInfo.visibility = View.INVISIBLE
            }
            ltWaitingLive.startAnimation(shown)
            ltWaitingLive.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the score switchers' slide animations and fades in the colon, scores and minute,
     * then writes the live title and the minute text in its plural form.
     */
    private fun onLive(model: MatchModel) {
        liveShown = true
        with(viewBinding.incMatchCard) {
            txtHomeScore.setInAnimation(this@MatchActivity, R.anim.fade_in_up)
            txtHomeScore.setOutAnimation(this@MatchActivity, R.anim.fade_out_up)
            txtAwayScore.setInAnimation(this@MatchActivity, R.anim.fade_in_up)
            txtAwayScore.setOutAnimation(this@MatchActivity, R.anim.fade_out_up)
            val shown = AnimationUtils.loadAnimation(this@MatchActivity, R.anim.match_fade_in)
            val dismiss = AnimationUtils.loadAnimation(this@MatchActivity, R.anim.fade_out)
            txtTournament.setInAnimation(shown)
            txtTournament.setOutAnimation(dismiss)
            txtColon.startAnimation(shown)
            txtColon.visibility = View.VISIBLE
            txtHomeScore.startAnimation(shown)
            txtHomeScore.visibility = View.VISIBLE
            txtAwayScore.startAnimation(shown)
            txtAwayScore.visibility = View.VISIBLE
            txtTime.startAnimation(shown)
            txtTime.visibility = View.VISIBLE
            setLiveTitle(model.tournament?.name.orEmpty(), model)
            txtTime.text = resources.getQuantityString(
                R.plurals.minutes,
                model.minute,
                model.minute
            )
        }
    }

    /**
     * Formats "<date> <tournament>" through the match_status_and_league string, with an empty name
     * when the tournament is missing.
     */
    private fun getDateAndTournament(model: MatchModel) =
        getString(
            R.string.match_status_and_league,
            TimeUtils.showDate(model.time),
            model.tournament?.name.orEmpty()
        )

    /**
     * Factory view for the tournament switcher: one centered line of 12sp text that is cut with an
     * ellipsis.
     */
    private fun getNameView(): TextView {
        return TextView(this).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular_400)
            setTextColor(
                getColorFromAttr(
                    context,
                    R.attr.clSecondary
                )
            )
        }
    }

    /**
     * Factory view for both score switchers: 20sp medium-weight text in the dark text color.
     */
    private fun getScoreView(): TextView {
        return TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium_500)
            setTextColor(getColorFromAttr(context, R.attr.clTextDark))
        }
    }

    /**
     * Maps the collapse fraction to the card: texts fade as 1 - 2.5 × offset, so they reach 0 at
     * 0.4, while the height and top margins shrink linearly.
     */
    private fun transformCard(slideOffset: Float) {
        // Skip repeated updates once the card is fully expanded or collapsed
        if ((last == 1f || last == 0f) && slideOffset == last) return
        val alphaVal = 1 - 2.5f * slideOffset
        with(viewBinding.incMatchCard) {
            imgNotification.alpha = alphaVal
            txtTournament.alpha = alphaVal
            txtAwayTeam.alpha = alphaVal
            txtHomeTeam.alpha = alphaVal
            // Layout changes are skipped on the very first call, while last still holds -1.
            if (last != -1f) {
                val params = cvMatchCard.layoutParams as RelativeLayout.LayoutParams
                changeMatchCardParams(slideOffset, params, cvMatchCard)

                val timeTop = slideOffset * diffMarginTop
                val resultTop = slideOffset * diffMarginTop

                (txtTime.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    (startMarginTopInfo - timeTop).toInt()
                (txtInfo.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    (startMarginTopInfo - timeTop).toInt()
                (imgTeamHome.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    (startMarginTopImage - resultTop).toInt()
                (imgTeamAway.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    (startMarginTopImage - resultTop).toInt()
                (txtColon.layoutParams as? ConstraintLayout.LayoutParams)?.goneTopMargin =
                    (startMarginGoneColonText - diffMarginTop * slideOffset).toInt()

                // The margins above were changed in place on the existing layout params, so the
                // card must be told to lay out again.
                cvMatchCard.requestLayout()
            }

            last = slideOffset
        }
    }

    /**
     * At exactly 1 the card loses its margins and corner radius and the pages get the small
     * padding; the first offset below 1 afterwards restores both, and the height is recomputed on
     * every call.
     */
    private fun changeMatchCardParams(
        slideOffset: Float,
        params: RelativeLayout.LayoutParams,
        view: CardView
    ) {
        val marginValue: Int
        if (slideOffset == 1f) {
            marginsRemoved = true
            marginValue = 0
            params.topMargin = marginValue
            params.leftMargin = marginValue
            params.rightMargin = marginValue
            view.radius = marginValue.toFloat()
            changeFragmentsPadding(minContentPadding)
        } else if (marginsRemoved) {
            marginsRemoved = false
            marginValue = matchCardMargin
            params.topMargin = marginValue
            params.leftMargin = marginValue
            params.rightMargin = marginValue
            view.radius = marginValue.toFloat()
            changeFragmentsPadding(maxContentPadding)
        }
        params.height = (startCardHeight - slideOffset * diffCardHeight).toInt()
    }

    /**
     * Only fragments that are added and implement OnMatchScrollListener receive the new padding.
     */
    private fun changeFragmentsPadding(padding: Int) {
        supportFragmentManager.fragments.forEach {
            if (it.isAdded) (it as? OnMatchScrollListener)?.changePadding(padding)
        }
    }


    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop; when registering, sticky auth and logout events
        // posted while stopped are delivered.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Favorites are checked again on every resume, since they may have been changed on another
        // screen.
        presenter.checkForFavoritesTeamsUpdates()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setBetLinesData(keys: List<LineModel>) {
        // Stores a copy so later changes to the caller's list do not affect the lines handed to
        // the filter.
        betLines = keys.toMutableList()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthProfileFragmentEvent) {
        presenter.reloadFavorites()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogOutEvent(event: LogOutSubscriptionsFragmentEvent) {
        // After logout, both stars are shown as inactive.
        setAwayTeamFavoritesStatus(false)
        setHomeTeamFavoritesStatus(false)
    }

    override fun setTab(position: Int) {
        viewBinding.tabs.getTabAt(position)?.select()
    }

    /**
     * Football matches report 1 and non-football matches report 0.
     */
    fun getBetTabPosition(): Int {
        return if (!nonFootballMatch) {
            TAB_BET_CAT_POSITION
        } else {
            TAB_BET_CAT_POSITION - 1
        }
    }

    private fun getPlayersAndEventsTabName(mse: MatchStateEnum): String {
        return when (mse) {
            MatchStateEnum.MATCH_LIVE -> getString(R.string.tab_online)
            MatchStateEnum.MATCH_ENDED -> getString(R.string.tab_match_detail)
            else -> getString(R.string.tab_lineup)
        }
    }

    /**
     * Bets are offered only for matches that have not started or are live.
     */
    private fun isBetFragmentAvailable(model: MatchModel) =
        model.state == MatchStateEnum.MATCH_NOT_START ||
            model.state == MatchStateEnum.MATCH_LIVE

    /**
     * Teardown runs before super: the countdown and the pending tab switch are stopped, the
     * adapter and scroll enforcer are detached, the presenter is disposed and the snackbar
     * dismissed.
     */
    override fun onDestroy() {
        countdown?.cancel()
        countdown = null
        viewBinding.pager.removeCallbacks(setItemRunnable)
        viewBinding.pager.adapter = null
        viewBinding.pager.getRecyclerView().apply {
            removeOnItemTouchListener(enforcer)
            removeOnScrollListener(enforcer)
        }
        presenter.dispose()
        snackBar?.dismiss()
        snackBar = null
        super.onDestroy()
    }

    /**
     * Dispatches by the incoming state; any state not listed is ignored and leaves the card as it
     * was.
     */
    private fun handleState(model: MatchModel) {
        when (model.state) {
            MatchStateEnum.MATCH_LIVE -> newStateLive(model)
            MatchStateEnum.MATCH_ENDED -> newStateEnded(model)
            MatchStateEnum.MATCH_NOT_START -> newStateNotStart(model)
            MatchStateEnum.MATCH_CANCELED -> newStateCanceled(model)
            MatchStateEnum.MATCH_POSTPONED -> newStatePostOpened(model)
            else -> Unit
        }
    }

    /**
     * Runs once on entering the postponed state, clearing the presenter if the match was live
     * before.
     */
    private fun newStatePostOpened(model: MatchModel) {
        if (state != MatchStateEnum.MATCH_POSTPONED) {
            if (state == MatchStateEnum.MATCH_LIVE) presenter.clear()
            state = MatchStateEnum.MATCH_POSTPONED
            onMatchStatus(model)
        }
    }

    /**
     * Runs once on entering the cancelled state, clearing the presenter if the match was live
     * before.
     */
    private fun newStateCanceled(model: MatchModel) {
        if (state != MatchStateEnum.MATCH_CANCELED) {
            if (state == MatchStateEnum.MATCH_LIVE) presenter.clear()
            state = MatchStateEnum.MATCH_CANCELED
            onMatchStatus(model)
        }
    }

    /**
     * Since the stored state starts as not started, every not-started update restarts the
     * countdown; a live match reported as not started shows the waiting layout instead.
     */
    private fun newStateNotStart(model: MatchModel) {
        if (state == MatchStateEnum.MATCH_NOT_START) onWaiting(model)
        else if (state == MatchStateEnum.MATCH_LIVE) onWaitingLive()
    }

    private fun newStateLive(model: MatchModel) {
        // On the first live update, polling is started (unless the countdown already did) and the
        // statistic page is switched to live. Later live updates only refresh the minute text.
        if (state != MatchStateEnum.MATCH_LIVE || !liveShown) {
            if (state != MatchStateEnum.MATCH_LIVE) presenter.getMatchByTimer(matchId)

            if (!nonFootballMatch) {
                (pagerAdapter?.getItem(findFragmentIndexByTitle(tabStatistics)) as? MatchStatisticFragment)?.setState(
                    MatchStateEnum.MATCH_LIVE
                )
            }
            state = MatchStateEnum.MATCH_LIVE
            onLive(model)
        } else {
            // Live again after live has been shown: only the minute text changes, in its plural
            // form.
            viewBinding.incMatchCard.txtTime.text = resources.getQuantityString(
                R.plurals.minutes,
                model.minute,
                model.minute
            )
        }
    }

    /**
     * Runs once on entering the ended state, clearing the presenter first if the match was live.
     */
    private fun newStateEnded(model: MatchModel) {
        if (state != MatchStateEnum.MATCH_ENDED) {
            if (state == MatchStateEnum.MATCH_LIVE) {
                presenter.clear()
            }
            state = MatchStateEnum.MATCH_ENDED
            onEnded(model)
        }
    }

    private fun initToolbar() {
        with(viewBinding.toolbar) {
            inflateMenu(R.menu.menu_match)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // The bet filter gets the current bet lines; both filter results come back
                    // through the callbacks set in initBetFilterResult and
                    // initStatisticFilterResult.
                    R.id.miFilterBet -> betFilterResult.startForResult(
                        this@MatchActivity,
                        betLines
                    )
                    R.id.miFilterStatistic -> statisticFilterResult.startForResult(this@MatchActivity)
                }
                // Returning false leaves the click unconsumed, so other handlers can still see it.
                false
            }
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun initAppBar() {
        // The collapse fraction is the scrolled distance over the full range, e.g. 28px of 56px
        // gives 0.5; it is ignored while the chat page is shown or the activity is not started.
        viewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val scrollRange = appBarLayout.totalScrollRange
            val slideOffset = abs(offset) / scrollRange.toFloat()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                viewBinding.pager.currentItem != findFragmentIndexByTitle(tabChat)
            ) {
                transformCard(slideOffset)
            }
        })
    }

    /**
     * matchId comes from the intent's match if present, then from the ID extra, and falls back to
     * an empty string.
     */
    private fun initData() {
        match = intent.getParcelableExtra(MATCH)
        fromPush = intent.getBooleanExtra(FROM_PUSH, false)
        chatReply = intent.getBooleanExtra(CHAT, false)
        matchId = match?.id ?: intent.getStringExtra(ID) ?: ""
    }

    /**
     * When one of the teams is subscribed, the match's exception is removed; otherwise the match
     * itself is subscribed.
     */
    private fun subscribeOrRemoveException(teamId: String?, teamId2: String?) {
        if (isSubscribeOneOfTeams(teamId, teamId2)) {
            removeException(matchId)
        } else {
            val imgNotification = viewBinding.incMatchCard.imgNotification
            subscribe(matchId, UserFavoriteType.MATCH, imgNotification)
        }
    }

    /**
     * When one of the teams is subscribed, an exception is added for the match; otherwise the
     * match itself is unsubscribed.
     */
    private fun unsubscribeOrAddException(teamId: String?, teamId2: String?) {
        if (isSubscribeOneOfTeams(teamId, teamId2)) {
            addException(matchId)
        } else {
            val imgNotification = viewBinding.incMatchCard.imgNotification
            unsubscribe(matchId, UserFavoriteType.MATCH, imgNotification)
        }
    }

    /**
     * Football matches get click handlers and visible stars; for non-football matches both stars
     * are hidden and nothing is attached.
     */
    private fun initFavoritesListeners() {
        viewBinding.incMatchCard.apply {
            if (!nonFootballMatch) {
                imgTeamHomeFavorites.setOnClickListener {
                    presenter.homeTeamFavoritesClick()
                }
                imgTeamAwayFavorites.setOnClickListener {
                    presenter.awayTeamFavoritesClick()
                }
            }
            imgTeamHomeFavorites.visible(!nonFootballMatch)
            imgTeamAwayFavorites.visible(!nonFootballMatch)
        }
    }

    /**
     * Factories must be set before the switchers get any text, since each switcher creates its two
     * child views from them.
     */
    private fun initTextSwitchers() {
        with(viewBinding.incMatchCard) {
            txtTournament.setFactory {
                getNameView()
            }
            txtHomeScore.setFactory {
                getScoreView()
            }
            txtAwayScore.setFactory {
                getScoreView()
            }
        }
    }

    private fun initListeners() {
        viewBinding.ltError.apply {
            // Retry asks the presenter to reload and shows progress in place of the button until
            // the presenter reports success or another error.
            fabEmptyRetry.setOnClickListener {
                presenter.reloadData()
                pbProgress.visible(true)
                fabEmptyRetry.visible(false)
            }
        }
    }

    /**
     * Joins the names as "Home - Away".
     */
    private fun createChatName(teamNameHome: String, teamNameAway: String) =
        "$teamNameHome - $teamNameAway"

    private fun initStatisticFilterResult() {
        // When the filter screen returns, the first added statistics page re-checks its index
        // settings; if none is added, nothing happens.
        statisticFilterResult = StatisticFilterActivityResult(activityResultRegistry) {
            (
                supportFragmentManager.fragments.firstOrNull { (it is MatchStatisticFragment) && it.isAdded }
                    as? MatchStatisticFragment
                )?.checkMatchStatisticsIndexUpdates()
        }
        lifecycle.addObserver(statisticFilterResult)
    }

    private fun initBetFilterResult() {
        // When the filter screen returns, the first added bet page re-applies its line order; if
        // none is added, nothing happens.
        betFilterResult = BetFilterActivityResult(activityResultRegistry) {
            (
                supportFragmentManager.fragments.firstOrNull {
                        fragment -> (fragment is BetFragment) && fragment.isAdded
                }
                    as? BetFragment
                )?.linesOrderingChange()
        }
        lifecycle.addObserver(betFilterResult)
    }

    private fun getFavoritesRes(isFavorite: Boolean) =
        if (isFavorite) {
            R.drawable.ic_match_favorites
        } else {
            R.drawable.ic_match_favorites_inactive
        }

    /**
     * Intent extra keys and fixed values used by this screen; SINGLE_BET is handed to the bet page
     * and TAB_BET_CAT_POSITION is where that page is inserted.
     */
    companion object {
        private const val ARG_NON_FOOTBALL_FORECAST = "arg_non_football_forecast"
        private const val ISCHAT_TAB = "arg_is_chat_tab"
        private const val SPORT_CODE = "sport_code"
        private const val DEFAULT_SPORT_CODE = "football"
        private const val MATCH = "match"
        private const val FROM_PUSH = "from_push"
        private const val CHAT = "chat"
        private const val ID = "id"
        private const val SINGLE_BET = "2"
        private const val TAB_BET_CAT_POSITION = 1
    }
}
