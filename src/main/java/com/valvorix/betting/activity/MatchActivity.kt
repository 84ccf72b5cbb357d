/*
 * Shows one football match: a header card with teams, tournament line, scores and either a kickoff
 * countdown or a running minute, above a tabbed pager of bet, forecast and statistic fragments.
 * The match comes from the intent parcel and from presenter callbacks into onMatch, which compares
 * each incoming MatchStateEnum with the stored state so each transition acts once. Polling starts
 * through getMatchByTimer when the match goes live, and the presenter's disposables are cleared
 * when it leaves live. A CountDownTimer runs until kickoff and a java.util.Timer task advances the
 * minute once a minute, posting its view work through the main-thread handler. Collapsing the app
 * bar shrinks the card through transformCard, and onDestroy stops the countdown, the Timer and all
 * pending handler posts.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.SubscribeAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.match.info.MatchModule
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.MatchStatusEnum
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.ChangeSubscribeFromAllEvent
import com.valvorix.betting.event.ChangeSubscribeFromLiveEvent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.BetFragment
import com.valvorix.betting.fragment.MatchStatisticFragment
import com.valvorix.betting.fragment.forecast.ForecastListFragment
import com.valvorix.betting.fragment.forecast.MatchForecastListFragment
import com.valvorix.betting.listeners.OnMatchListener
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.model.EventModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.presenter.impl.GoalListPresenterImpl
import com.valvorix.betting.presenter.impl.MatchPresenterImpl
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.CustomTask
import com.valvorix.betting.utils.PopupUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.view.GoalListView
import com.valvorix.betting.view.MatchView

import java.util.Calendar
import java.util.Timer
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_match.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.ctx
import org.jetbrains.anko.toast

/**
 * Presenters reach this screen through the overridden onMatch, onGoalList, getMatch and
 * onInnerError; subscribe and unsubscribe come from SubscribeActivity and are reported back
 * through onSubscribe and onUnsubscribe.
 */
class MatchActivity : SubscribeActivity(), OnMatchListener, GoalListView, MatchView {

    companion object

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(MatchModule(this)).injectTo(this)
    }

    override fun getLayoutResource() = R.layout.activity_match

    @Inject
    lateinit var presenter: MatchPresenterImpl

    @Inject
    lateinit var presenterEventList: GoalListPresenterImpl

    @Inject
    lateinit var picasso: Picasso

    /**
     * Set in onCreate from the parcel's id or the "id" extra; when neither exists the activity
     * finishes before anything reads it, and onMatch may overwrite it with the server's id.
     */
    lateinit var matchId: String

    /**
     * Null until either the intent parcel or the first onMatch provides a model; the bell click
     * handler does nothing while it is null.
     */
    private var match: MatchModel? = null

    private var tournament: String? = null

    /**
     * When true, processTabs selects page index 2 unless a later rule there picks another page.
     */
    private var fromPush = false

    /**
     * Per-minute ticker for the live clock; null means none has been built, and onEnded uses that
     * to pick static scaling instead of animation.
     */
    private var task: CustomTask? = null

    /**
     * Created lazily by startTimer on first use and cancelled in onDestroy.
     */
    private var timer: Timer? = null

    private var countdown: CountDownTimer? = null

    /**
     * Set by onLive. Together with state it lets onLive run once even when the countdown already
     * switched state to LIVE before any live data arrived.
     */
    private var liveShown = false

    /**
     * Last state onMatch or the countdown acted on; each incoming state is compared against it so
     * a transition's side effects happen once.
     */
    private var state = MatchStateEnum.MATCH_NOT_START

    /**
     * Created with the activity on the main thread; the Timer task posts here so view updates
     * leave the Timer's own thread.
     */
    private val handler = Handler()

    private lateinit var adapter: StatePagerAdapter

    private lateinit var statisticFragment: MatchStatisticFragment

    private lateinit var forecastListFragment: ForecastListFragment

    private lateinit var betFragment: BetFragment

    /**
     * Guards processTabs so tabs, switcher factories and page listeners are built only once, from
     * the parcel in onCreate or from the first onMatch.
     */
    private var tabsProcessed = false

    /**
     * Previous collapse fraction from transformCard; -1 marks that no offset has arrived yet, so
     * the first call skips the layout changes.
     */
    private var last: Float = -1.0f

    /**
     * Expanded card height; at full collapse it loses diffCardHeight, giving 125 - 56 = 69 dp.
     */
    private val startCardHeight = ScreenUtils.convertDpToPixel(125f)

    private val diffCardHeight = ScreenUtils.convertDpToPixel(56f)

    private val startMarginTopProgress = ScreenUtils.convertDpToPixel(36f)

    private val startMarginTopInfo = ScreenUtils.convertDpToPixel(44f)

    private val startMarginTopImage = ScreenUtils.convertDpToPixel(38f)

    /**
     * Every top margin below shrinks by this much at full collapse, e.g. the progress margin goes
     * from 36 dp to 8 dp and the image margin from 38 dp to 10 dp.
     */
    private val diffMarginTop = ScreenUtils.convertDpToPixel(28f)

    /**
     * Query map passed to every getMatch and getMatchByTimer call; its "include" entry is filled
     * in onCreate.
     */
    val options = HashMap<String, String>()

    /**
     * -1 is never a real score, so the first onMatch writes both scores; afterwards the switchers
     * get new text, and their animation, only when a score changes.
     */
    private var homeScore: Int? = -1

    private var awayScore: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        options["include"] = "team,tournament"

        toolbar.inflateMenu(R.menu.match_menu)
        toolbar.title = getString(R.string.match_title)
        // Any menu item opens FilterActivity with request code 0; the result comes back in
        // onActivityResult. Returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener {
            startActivityForResult(Intent(this, FilterActivity::class.java), 0)
            false
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        var idValue: String? = null
        // A parcel match fills the header at once through onUI, before the network answer arrives.
        match = intent.getParcelableExtra("match")
        fromPush = intent.getBooleanExtra("from_push", false)
        tournament = intent.getStringExtra("tournament")
        val model = match
        if (model != null) {
            // Only a parcel whose id is null leaves idValue null here, which leads to finish
            // below.
            model.id?.let { idValue = it }
            onUI(model)
        } else {
            idValue = intent.getStringExtra("id")
        }

        val extraId = idValue
        if (extraId != null) {
            matchId = extraId
        } else {
            // Without any id there is nothing to load, so the screen reports a network failure and
            // closes; the return keeps the code below from reading matchId.
            toast(R.string.networkFailed)
            finish()
            return
        }

        // Falls back to the locally stored subscription for the bell; the parcel's own subscribe
        // flag below overrides it whenever a parcel match exists.
        if (imgNotification.visibility == View.VISIBLE) {
            imgNotification.isActivated = isSubscribeMatch(matchId, match?.homeTeam?.teamId, match?.awayTeam?.teamId)
        }

        match?.let { it ->
            imgNotification.isActivated = it.subscribe
        }
        // The model flag and the icon flip first. Whether to subscribe or unsubscribe is then
        // chosen from the stored subscription, not from the new icon state. Analytics is sent only
        // when the icon becomes active, with the current page's screen data when that page is a
        // BaseFragment.
        imgNotification.setOnClickListener {
            match?.let { matchModel ->
                matchModel.subscribe = !it.isActivated
                it.isActivated = !it.isActivated

                val option = HashMap<String, String?>()
                option[HOME_TEAM] = matchModel.homeTeam?.teamId
                option[AWAY_TEAM] = matchModel.awayTeam?.teamId

                if (isSubscribeMatch(matchId, matchModel.homeTeam?.teamId, matchModel.awayTeam?.teamId)) {
                    unsubscribe(imgNotification, matchId, SubscribeEnum.MATCH, option)
                } else {
                    subscribe(imgNotification, matchId, SubscribeEnum.MATCH, option)
                }

                if (it.isActivated) {
                    val item = adapter.getItem(pager.currentItem)
                    val fragment = if (item is BaseFragment) item else null
                    Analytics.event(EventAnalyticsModel(SubscribeAnalyticsModel(matchId, "match"), fragment?.screenAnalytics))
                }
            }
        }

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so the
        // fraction passed on goes from 0 to 1; e.g. offset -84 of a 168 range gives 0.5.
        appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val maxScroll = appBarLayout.totalScrollRange
            val percentage = Math.abs(verticalOffset).toFloat() / maxScroll
            transformCard(percentage)
        }

        // Must exist before processTabs adds pages and before the bell click handler or
        // transformCard reads it.
        adapter = StatePagerAdapter(supportFragmentManager)

        match?.let {
            processTabs(it)
        }
        // The match is fetched again even when a parcel was given, so onMatch builds the tabs if
        // no parcel did and refreshes the header and state. Goals are requested with no extra
        // options.
        presenter.getMatch(matchId, options)

        presenterEventList.getGoalList(matchId, HashMap())
    }

    /**
     * Builds the pages once. The bet page is added only before kickoff, so the order is bet,
     * forecast, statistic, or only forecast, statistic. The statistic page is therefore always
     * last, which the listeners and onActivityResult rely on through adapter.count - 1.
     */
    private fun processTabs(match: MatchModel) {
        tabsProcessed = true

        // Built in every state so the lateinit field is set, but added to the pager only before
        // kickoff.
        betFragment = BetFragment.newInstance(match.odds?.size, matchId, "2")
        if (match.state == MatchStateEnum.MATCH_NOT_START) {
            adapter.addFragment(betFragment, getString(R.string.tab_bet))
        }
        // Arguments for the match forecast list.
        val bundle = Bundle()
        bundle.putString("embed", "user,match")
        bundle.putInt("type", 2)
        bundle.putBoolean("is_forecast", false)
        bundle.putString("match_id", matchId)

        statisticFragment = MatchStatisticFragment.newInstance(matchId)
        forecastListFragment = MatchForecastListFragment.newInstance(bundle)
        adapter.addFragment(forecastListFragment, getString(R.string.tab_forecast))
        adapter.addFragment(statisticFragment, getString(R.string.tab_statistic))
        pager.adapter = adapter
        val onPageChangeListener = CustomOnPageChangeListener()
        onPageChangeListener.onPageSelected { position ->
            val item = adapter.getItem(position)
            val fragment = if (item is BaseFragment) item else null
            fragment?.onAnalyticsScreen()
        }
        pager.addOnPageChangeListener(onPageChangeListener)
        // The page choices below run in order, so a later match overrides an earlier one; e.g. an
        // ended match with no bets and empty odds ends on index 2. With only two pages, 2 is
        // beyond the last index.
        if (fromPush) {
            pager.currentItem = 2
        }
        if (match.state == MatchStateEnum.MATCH_ENDED && match.betsCount < 1) {
            pager.currentItem = 1
        }
        if (match.odds?.isEmpty() == true) {
            pager.currentItem = 2
        }
        tabs.setupWithViewPager(pager)
        // The tournament and score views are switchers that need these factories before setText
        // can create their children.
        txtTournament.setFactory { getNameView() }
        txtHomeScore.setFactory { getScoreView() }
        txtAwayScore.setFactory { getScoreView() }
        progress.strokeWidth = ScreenUtils.dpToPx(2)
        progress.color = ContextCompat.getColor(this, R.color.colorAccent)
        // The progress ring covers the 90 regulation minutes; startTimer also stops at 45 and 90.
        progress.max = 90
        progress.min = 0
        // Added after the initial page choice above, so that choice does not pass through this
        // listener's start and stop logic.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            private var isStarted = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The filter action only applies to statistics, so it is visible only on the last
                // page.
                toolbar.menu.findItem(R.id.miFilter).isVisible = position == adapter.count - 1
                // The last tab is treated as the statistic tab. Stopping updates waits until they were
                // started once, so they are never stopped before a first start.
                if (position != adapter.count - 1) {
                    if (isStarted) {
                        val fragment = adapter
                                .getRegisteredFragment(adapter.count - 1) as? MatchStatisticFragment
                        fragment?.onStopUpdate()
                    }
                } else {
                    isStarted = true
                    statisticFragment.onStartUpdate()
                }
            }
        })
    }

    /**
     * Sticky posts keep the latest subscription change for subscribers that register later, so
     * other match lists can reflect it when shown.
     */
    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)
        EventBus.getDefault().postSticky(ChangeSubscribeFromLiveEvent(MatchModel(id = id), true))
        EventBus.getDefault().postSticky(ChangeSubscribeFromAllEvent(id, true))
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)
        EventBus.getDefault().postSticky(ChangeSubscribeFromLiveEvent(MatchModel(id = id), false))
        EventBus.getDefault().postSticky(ChangeSubscribeFromAllEvent(id, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the filter screen's result (opened from the menu) to the statistic fragment,
        // which sits at the last index.
        val fragment = adapter
                .getRegisteredFragment(adapter.count - 1) as? MatchStatisticFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fills the header texts and logos; the bell is hidden for any state other than live or not
     * started, including a null state.
     */
    private fun onUI(it: MatchModel) {
        val model = it
        if (model.state != MatchStateEnum.MATCH_LIVE && model.state != MatchStateEnum.MATCH_NOT_START) {
            if (imgNotification.visibility != View.GONE) {
                imgNotification.visibility = View.GONE
            }
        }
        txtHomeTeam.text = model.homeTeam?.team?.name
        txtAwayTeam.text = model.awayTeam?.team?.name
        model.tournament?.let { tournamentModel ->
            tournamentModel.name?.let {
                txtTournament.setText(it)
            }
        }
        picasso.load(model.homeTeam?.team?.logo).transform(CircleTransform()).placeholder(R.drawable.logo_placeholder).into(imgTeamHome)
        picasso.load(model.awayTeam?.team?.logo).transform(CircleTransform()).placeholder(R.drawable.logo_placeholder).into(imgTeamAway)
    }

    /**
     * Called for every loaded match, whether it comes from the first request or from polling. Tabs
     * are built here if no parcel did it. The state branch then acts on transitions against the
     * stored state, and scores are rewritten only when they change.
     */
    override fun onMatch(model: MatchModel) {
        match = model
        tournament = model.tournament?.name
        model.id?.let {
            matchId = it
        }
        match?.let {
            if (!tabsProcessed) processTabs(it)
        }
        onUI(model)
        model.state?.let { state ->
            when (state) {
                MatchStateEnum.MATCH_LIVE -> {
                    if (this.state != MatchStateEnum.MATCH_LIVE || !liveShown) {
                        // First switch to live starts polling through the presenter, unless the
                        // countdown already did, and tells the statistic fragment.
                        if (this.state != MatchStateEnum.MATCH_LIVE) presenter.getMatchByTimer(matchId, options)
                        val fragment = adapter
                                .getRegisteredFragment(adapter.count - 1) as? MatchStatisticFragment
                        fragment?.setState(MatchStateEnum.MATCH_LIVE)
                        this.state = MatchStateEnum.MATCH_LIVE
                        onLive(model)
                    } else {
                        model.status?.let {
                            when (it.id) {
                                // startTimer only builds a task when none exists, so repeated
                                // polls during a half keep the running count; any other status,
                                // e.g. half time, drops the task so the next half starts from the
                                // server's minute.
                                MatchStatusEnum.MATCH_FIRST_HALF -> startTimer(model.minute)
                                MatchStatusEnum.MATCH_SECOND_HALF -> startTimer(model.minute)
                                else -> {
                                    task?.cancel()
                                    task = null
                                }
                            }
                        }
                    }
                }
                // Polling only began in the live state, so the presenter's disposables are cleared
                // only when leaving it.
                MatchStateEnum.MATCH_ENDED -> {
                    if (this.state != MatchStateEnum.MATCH_ENDED) {
                        if (this.state == MatchStateEnum.MATCH_LIVE) {
                            presenter.disposables.clear()
                        }
                        this.state = MatchStateEnum.MATCH_ENDED
                        onEnded(model)
                    }
                }
                // Before kickoff every poll restarts the countdown from the new kickoff time. If
                // the local countdown already reached kickoff but the server still says not
                // started, the waiting-for-live layout is shown instead.
                MatchStateEnum.MATCH_NOT_START -> {
                    if (this.state == MatchStateEnum.MATCH_NOT_START) {
                        onWaiting(model)
                    } else if (this.state == MatchStateEnum.MATCH_LIVE) {
                        onWaitingLive()
                    }
                }
                MatchStateEnum.MATCH_CANCELED -> {
                    if (this.state != MatchStateEnum.MATCH_CANCELED) {
                        if (this.state == MatchStateEnum.MATCH_LIVE) {
                            presenter.disposables.clear()
                        }
                        task?.cancel()
                        this.state = MatchStateEnum.MATCH_CANCELED
                        onCanceled(model)
                    }
                }
                MatchStateEnum.MATCH_POSTPONED -> {
                    if (this.state != MatchStateEnum.MATCH_POSTPONED) {
                        if (this.state == MatchStateEnum.MATCH_LIVE) {
                            presenter.disposables.clear()
                        }
                        task?.cancel()
                        this.state = MatchStateEnum.MATCH_POSTPONED
                        onPostponed(model)
                    }
                }
                else -> {
                }
            }
        }
        if (homeScore != model.homeTeam?.score) {
            homeScore = model.homeTeam?.score
            txtHomeScore.setText("$homeScore")
        }
        if (awayScore != model.awayTeam?.score) {
            awayScore = model.awayTeam?.score
            txtAwayScore.setText("$awayScore")
        }
    }

    /**
     * Postponed and cancelled matches both show their status name in place of the colon.
     */
    private fun onPostponed(model: MatchModel) {
        onMatchStatus(model)
    }

    private fun onMatchStatus(model: MatchModel) {
        if (txtColon.visibility != View.VISIBLE) {
            txtColon.visibility = View.VISIBLE
        }
        val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
        txtColon.startAnimation(fadeIn)
        txtColon.text = model.status?.name
        txtColon.setTypeface(null, Typeface.BOLD)
        // An empty listener replaces the goal popup set by onGoalList; a goal list arriving later
        // sets the popup again.
        txtColon.setOnClickListener {  }
        txtTournament.setText(getDateAndTournament(model))
    }

    private fun onCanceled(model: MatchModel) {
        onMatchStatus(model)
    }

    fun onWaiting(model: MatchModel) {
        val calendar = Calendar.getInstance()
        // model.time is in seconds, so it is scaled to milliseconds before subtracting now; e.g.
        // kickoff 90 minutes away gives 5,400,000 ms. A zero or negative value makes the Android
        // timer finish at once on start, switching straight to the waiting-live layout.
        val diff = model.time * 1000 - calendar.timeInMillis
        calendar.timeInMillis = diff
        val countdown = object : CountDownTimer(diff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                if (txtInfo.visibility != View.VISIBLE) {
                    val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in_short)
                    txtInfo.startAnimation(fadeIn)
                    txtInfo.visibility = View.VISIBLE
                }
                if (txtCountdown.visibility != View.VISIBLE) {
                    val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in_short)
                    txtCountdown.startAnimation(fadeIn)
                    txtCountdown.visibility = View.VISIBLE
                }
                // Under one day the clock shows hours, minutes and seconds; e.g. 3,725,000 ms left
                // gives 1 h, then 125,000 ms gives 2 min, then 5,000 ms gives 5 s, shown as
                // 01:02:05. From one day up, whole days are shown through a plural resource.
                if (days < 1) {
                    var max = millisUntilFinished
                    max -= TimeUnit.DAYS.toMillis(days)
                    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    max -= TimeUnit.HOURS.toMillis(hours)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(max)
                    max -= TimeUnit.MINUTES.toMillis(minutes)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(max)
                    txtCountdown.text = java.lang.String.format("%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    txtCountdown.text = resources.getQuantityString(R.plurals.daysSecond, days.toInt(), days.toInt())
                }
            }

            override fun onFinish() {
                // On reaching kickoff the state becomes live and polling starts. onMatch then sees
                // LIVE already set, so it calls onLive without starting polling again.
                if (state != MatchStateEnum.MATCH_LIVE) {
                    state = MatchStateEnum.MATCH_LIVE
                    presenter.getMatchByTimer(matchId, options)
                    onWaitingLive()
                }
            }
        }
        // Cancels the previous countdown so repeated onWaiting calls keep only one running.
        this.countdown?.cancel()
        this.countdown = countdown
        countdown.start()
        txtTournament.setText(getDateAndTournament(model))
    }

    /**
     * Sorts events by minute and sets each one's side. An event counts as away only when its
     * player's team id equals the away team's id; every other event is treated as home. The list
     * is then doubled so each event sits in its own pair, home in the first slot and away in the
     * second; e.g. home 10', away 30' gives [h10, null, null, a30].
     */
    override fun onGoalList(model: List<EventModel>) {
        val modelUnsorted = ArrayList<EventModel>()
        val goals = ArrayList<EventModel?>()

        model
                .sortedBy { it.minute }
                .forEach {
                    if (it.playerMatch?.teamId == match?.awayTeam?.teamId) {
                        it.isHome = false
                        modelUnsorted.add(it)
                    } else {
                        it.isHome = true
                        modelUnsorted.add(it)
                    }
                }

        modelUnsorted.forEach {
            if (it.isHome) {
                goals.add(it)
                goals.add(null)
            } else {
                goals.add(null)
                goals.add(it)
            }
        }

        // All three score views open the same popup with the paired list.
        txtHomeScore.setOnClickListener { showScore(goals) }
        txtAwayScore.setOnClickListener { showScore(goals) }
        txtColon.setOnClickListener { showScore(goals) }
    }

    override fun getMatch() = match
    /**
     * Swaps the countdown for the waiting-for-live layout; txtInfo becomes INVISIBLE rather than
     * GONE, so it keeps its space in the card.
     */
    fun onWaitingLive() {
        val fadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
        val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
        txtCountdown.startAnimation(fadeOut)
        txtCountdown.visibility = View.GONE

        if (txtInfo.visibility != View.INVISIBLE) {
            txtInfo.startAnimation(fadeOut)
            txtInfo.visibility = View.INVISIBLE
        }
        ltWaitingLive.startAnimation(fadeIn)
        ltWaitingLive.visibility = View.VISIBLE
    }


    /**
     * Switches the card to live mode. The score switchers get punch animations, so later score
     * changes animate. The live views fade in and the tournament line gets a coloured "Live"
     * prefix. The minute either starts ticking in a half or is shown fixed for any other status.
     */
    private fun onLive(model: MatchModel) {
        liveShown = true
        txtHomeScore.setInAnimation(ctx, R.anim.punch_in)
        txtHomeScore.setOutAnimation(ctx, R.anim.punch_out)
        txtAwayScore.setInAnimation(ctx, R.anim.punch_in)
        txtAwayScore.setOutAnimation(ctx, R.anim.punch_out)

        val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
        val fadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
        txtTournament.inAnimation = fadeIn
        txtTournament.outAnimation = fadeOut

        progress.startAnimation(fadeIn)
        progress.visibility = View.VISIBLE

        txtColon.startAnimation(fadeIn)
        txtColon.visibility = View.VISIBLE

        txtHomeScore.startAnimation(fadeIn)
        txtHomeScore.visibility = View.VISIBLE

        txtAwayScore.startAnimation(fadeIn)
        txtAwayScore.visibility = View.VISIBLE

        txtTime.startAnimation(fadeIn)
        txtTime.visibility = View.VISIBLE
        val ss = SpannableString(getString(R.string.top_tournament, "Live", tournament))
        // Colours characters 0 to 3, the four letters of "Live", which sits first in the text when
        // the format places its first argument at the start.
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtTournament.setText(ss)


        model.status?.let {
            when (it.id) {
                MatchStatusEnum.MATCH_FIRST_HALF -> startTimer(model.minute)
                MatchStatusEnum.MATCH_SECOND_HALF -> startTimer(model.minute)
                else -> {
                    progress.setProgressWithAnimation(model.minute)
                    txtTime?.let {
                        it.text = getString(R.string.minutes, model.minute)
                    }
                }
            }
        }

    }

    /**
     * Builds the ticker only once, capturing startValue in time. Each run posts to the main
     * thread, shows the minute and stops at 45 or 90, otherwise it counts up; e.g. a start of 43
     * shows 43, 44 and 45 a minute apart, then stops. The first run fires at once and later runs
     * follow every 60,000 ms. Scheduling is skipped when hasRunStarted() reports true, which keeps
     * an already scheduled task from being scheduled a second time.
     */
    private fun startTimer(startValue: Int) {
        var time = startValue
        if (task == null) {
            task = object : CustomTask() {
                override fun run() {
                    super.run()
                    handler.post {
                        progress.setProgressWithAnimation(time)
                        txtTime?.let {
                            it.text = getString(R.string.minutes, time)
                        }
                        if (time == 45 || time == 90) {
                            task?.cancel()
                        } else {
                            time += 1
                        }
                    }
                }
            }
        }
        task?.let {
            if (!it.hasRunStarted()) {
                if (timer == null) timer = Timer()
                timer?.scheduleAtFixedRate(it, 0, 60 * 1000)
            }
        }
    }

    /**
     * Ends the live clock and shows the final score enlarged. When no ticker ever existed, e.g.
     * the screen opened after the match ended, the scores are set to 1.8x scale with 6 dp inner
     * padding instead of animating.
     */
    private fun onEnded(model: MatchModel) {
        var animation = true
        if (task == null) {
            animation = false
        }
        this.task?.cancel()
        val fadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
        val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
        if (txtTime.visibility != View.GONE) {
            txtTime.startAnimation(fadeOut)
            txtTime.visibility = View.GONE
        }

        if (txtCountdown.visibility != View.GONE) {
            txtCountdown.visibility = View.GONE
        }

        if (txtInfo.visibility != View.INVISIBLE) {
            txtInfo.visibility = View.INVISIBLE
        }

        if (txtColon.visibility != View.VISIBLE) {
            txtColon.visibility = View.VISIBLE
        }


        if (txtHomeScore.visibility != View.VISIBLE) {
            txtHomeScore.startAnimation(fadeIn)
            txtHomeScore.visibility = View.VISIBLE
        }

        if (txtAwayScore.visibility != View.VISIBLE) {
            txtAwayScore.startAnimation(fadeIn)
            txtAwayScore.visibility = View.VISIBLE
        }

        if (progress.visibility != View.INVISIBLE) {
            progress.startAnimation(fadeOut)
            progress.visibility = View.INVISIBLE
        }

        val scaleUpLeft = AnimationUtils.loadAnimation(ctx, R.anim.scale_up_left)
        if (animation) {
            txtHomeScore.startAnimation(scaleUpLeft)
        } else {
            txtHomeScore.scaleX = 1.8f
            txtHomeScore.scaleY = 1.8f
            txtHomeScore.setPadding(0, 0, ScreenUtils.convertDpToPixel(6f).toInt(), 0)
        }
        val scaleUpRight = AnimationUtils.loadAnimation(ctx, R.anim.scale_up_right)
        if (animation) {
            txtAwayScore.startAnimation(scaleUpRight)
        } else {
            txtAwayScore.scaleX = 1.8f
            txtAwayScore.scaleY = 1.8f
            txtAwayScore.setPadding(ScreenUtils.convertDpToPixel(6f).toInt(), 0, 0, 0)
        }
        txtTournament.setText(getDateAndTournament(model))
    }

    /**
     * Joins the formatted kickoff date with the stored tournament name through the same format
     * that onLive uses for the live prefix.
     */
    private fun getDateAndTournament(model: MatchModel) = getString(R.string.top_tournament, TimeUtils.showDate(model.time), tournament)

    private fun showScore(goals: ArrayList<EventModel?>) = PopupUtils.showScorePopup(this, goals, txtColon)

    /**
     * Child views for the tournament switcher: one centred grey line, ellipsized at the end.
     */
    private fun getNameView(): TextView {
        return TextView(this).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@MatchActivity, R.color.grey3))
        }
    }

    private fun getScoreView(): TextView {
        return TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(this@MatchActivity, R.color.white))
        }
    }

    /**
     * The check skips work only on repeated calls at exactly 0 or 1; any other fraction, repeated
     * or not, is applied again. Alpha falls at 2.5 times the collapse, so 0.2 gives 0.5 and 0.4
     * gives 0. From the second call on, the card height and margins shrink in proportion; e.g. 0.5
     * gives a 97 dp card and a 22 dp progress margin. The current page gets the fraction when it
     * implements OnMatchScrollListener.
     */
    private fun transformCard(percentage: Float) {
        if (last != 1.0f && last != 0f || (percentage != last)) {
            val alpha = 1 - percentage * 2.5f
            imgNotification.alpha = alpha
            txtTournament.alpha = alpha
            txtAwayTeam.alpha = alpha
            txtHomeTeam.alpha = alpha
            txtTime.alpha = alpha
            if (last != -1.0f) {
                val params = cvStatus.layoutParams
                params.height = (startCardHeight - diffCardHeight * percentage).toInt()
                cvStatus.requestLayout()

                val paramsProgress = progress.layoutParams as? ConstraintLayout.LayoutParams
                paramsProgress?.let { it.topMargin = (startMarginTopProgress - diffMarginTop * percentage).toInt() }
                progress.requestLayout()

                val paramsInfo = txtInfo.layoutParams as? ConstraintLayout.LayoutParams
                paramsInfo?.let { it.topMargin = (startMarginTopInfo - diffMarginTop * percentage).toInt() }
                txtInfo.requestLayout()

                val paramsImageHome = imgTeamHome.layoutParams as? ConstraintLayout.LayoutParams
                paramsImageHome?.let { it.topMargin = (startMarginTopImage - diffMarginTop * percentage).toInt() }
                imgTeamHome.requestLayout()

                val paramsImageAway = imgTeamAway.layoutParams as? ConstraintLayout.LayoutParams
                paramsImageAway?.let { it.topMargin = (startMarginTopImage - diffMarginTop * percentage).toInt() }
                imgTeamAway.requestLayout()
            }
            (adapter.getRegisteredFragment(pager.currentItem) as? OnMatchScrollListener)?.onScroll(percentage)
            last = percentage
        }
    }

    /**
     * Stops both timers and drops pending minute posts before the views go away, so no update runs
     * on a destroyed screen.
     */
    override fun onDestroy() {
        countdown?.cancel()
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Network errors only show a toast; the screen stays open with whatever data it already has.
     */
    override fun onInnerError() {
        toast(R.string.networkFailed)
    }
}
