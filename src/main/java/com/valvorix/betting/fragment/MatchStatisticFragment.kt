/*
 * Shows a match's statistics tab as a vertical stack of collapsible widgets, each inflated and
 * appended to the ltStatistic container. After the view is created, a progress row is added and
 * one of two presenter requests is sent, chosen by the host's match state. Live or ended matches
 * ask for match and team statistics together; any other state asks for team statistics only.
 * Results come back through the MatchWidthTeamStatisticsView callbacks, which remove the progress
 * row, cache the models and build widgets in the order given by a saved filter. The cached models
 * let onActivityResult clear the container and rebuild every widget without a new request.
 */
package com.valvorix.betting.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.HistoryMatchListActivity
import com.valvorix.betting.adapter.BestPlayersAdapter
import com.valvorix.betting.adapter.LastMatchViewPagerAdapter
import com.valvorix.betting.adapter.LastMatchViewPagerAdapter.TabTypeEnum
import com.valvorix.betting.adapter.PlaceAdapter
import com.valvorix.betting.adapter.ScaleAdapter
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.InfoAnalyticsModel
import com.valvorix.betting.analytics.screen.MatchAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticModule
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.holders.HistoryHolder
import com.valvorix.betting.holders.LastMatchHolder
import com.valvorix.betting.holders.StatisticHolder
import com.valvorix.betting.listeners.OnMatchListener
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.model.BestPlayersHeaderModel
import com.valvorix.betting.model.BestPlayersModel
import com.valvorix.betting.model.BestPlayersScaleModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.model.PlaceFlagModel
import com.valvorix.betting.model.PlaceLogoModel
import com.valvorix.betting.model.PlaceModel
import com.valvorix.betting.model.ScaleModel
import com.valvorix.betting.model.TeamStatisticModel
import com.valvorix.betting.match.domain.model.TournamentStatisticModel
import com.valvorix.betting.presenter.impl.MatchWidthTeamStatisticsPresenterImpl
import com.valvorix.betting.repository.impl.TournamentRepositoryImpl
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.MatchWidthTeamStatisticsView

import kotlinx.android.synthetic.main.fragment_match_statistic.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.json.JSONArray
import javax.inject.Inject

/**
 * Fragment for the statistics page of one match: it is the presenter's view, and the host passes
 * it scroll progress so it can shift its content.
 */
class MatchStatisticFragment : BaseFragment(),
    OnMatchScrollListener,
    MatchWidthTeamStatisticsView {

    /**
     * Set to true by setUserVisibleHint the first time the page becomes visible and never reset;
     * onViewCreated loads data at once only when it is already true.
     */
    private var isFragmentLoaded = false

    /**
     * Host activity, cast in onAttach. Its match supplies the state that picks the request, plus
     * team ids, names and logos for titles, chart labels and the history link.
     */
    private var listener: OnMatchListener? = null

    @Inject
    lateinit var presenter: MatchWidthTeamStatisticsPresenterImpl

    @Inject
    lateinit var utils: PreferenceUtils

    /**
     * Last results received, kept so onActivityResult can rebuild all widgets from memory.
     * matchStatisticModel is only filled on the live or ended path, so it stays null for a match
     * that has not started.
     */
    private var matchTeamsStatisticModel: MatchTeamsStatisticModel? = null
    private var matchStatisticModel: MatchStatisticModel? = null

    /**
     * Id passed through the "match_id" argument; it stays empty until onCreate reads the
     * arguments.
     */
    private var matchId: String = ""
    /**
     * Changed only through setState and read only by onStartUpdate. The request choice in
     * onLoadData uses the host's match state instead.
     */
    private var matchState: MatchStateEnum = MatchStateEnum.MATCH_NOT_START

    /**
     * Reused by getIndexes, which clears and refills it on every call. Its initial capacity of 6
     * is not a limit: the default order holds seven indexes.
     */
    private val indexes = ArrayList<Int>(6)

    /**
     * onScroll moves the top padding from this value at percentage 0 down to 68dp minus 28dp,
     * which is 40dp, at percentage 1.
     */
    private val startMarginTopRecycler = ScreenUtils.convertDpToPixel(68f)
    private val diffMarginTop = ScreenUtils.convertDpToPixel(28f)

    override fun getLayoutResource(): Int {
        return R.layout.fragment_match_statistic
    }

    /**
     * This error and the one below are handled the same way: drop the progress row and show the
     * full error state, whose retry button repeats the request through retryListener.
     */
    override fun onMatchTeamsStatisticConnectionError() {
        hideProgress()
        llStatus.showConnectionError(ConnectionError.FULL_WITHOUT_MAN, retryListener)
    }

    override fun onMatchWidthTeamStatisticsConnectionError() {
        hideProgress()
        llStatus.showConnectionError(ConnectionError.FULL_WITHOUT_MAN, retryListener)
    }

    override fun onInnerError() {}

    /**
     * Receives both models for a live or ended match and appends one widget per filter index.
     * Index 0 uses the match statistics and indexes 1 to 6 use the team statistics. Only the match
     * statistic widget updates an existing view; every other widget is inflated and appended anew.
     * Because of that, onActivityResult empties ltStatistic before calling this method again.
     */
    override fun onMatchWidthTeamStatistics(
        matchStatisticModel: MatchStatisticModel,
        matchTeamsStatisticModel: MatchTeamsStatisticModel
    ) {
        hideProgress()

        this.matchStatisticModel = matchStatisticModel
        this.matchTeamsStatisticModel = matchTeamsStatisticModel

        // Order follows the filter. For example, a saved filter of [3, 0] adds the league place
        // widget first and then the match statistics. Index 2 adds two widgets, one per team, and
        // values outside 0..6 add nothing.
        getIndexes().forEach {
            when (it) {
                0 -> addMatchStatistic(matchStatisticModel)
                1 -> addHistory(matchTeamsStatisticModel)
                2 -> addWidgetsLastMatches(matchTeamsStatisticModel)
                3 -> addPlaceInTheLeague(matchTeamsStatisticModel)
                4 -> addWidgetBestPlayers(matchTeamsStatisticModel)
                5 -> addGoals(matchTeamsStatisticModel)
                6 -> addConceded(matchTeamsStatisticModel)
            }
        }
    }

    /**
     * Built on every read, so analytics sent after onCreate carry the real matchId rather than the
     * empty initial value.
     */
    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(
            screenInfo = MatchAnalyticsModel(
                tabId = "stats",
                matchId = matchId
            )
        )

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Builds the statistics subcomponent with this fragment as its view and fills the two
        // @Inject fields. presenter and utils are lateinit, so they cannot be used before this
        // injection has run.
        applicationComponent.plus(MatchStatisticModule(this)).injectTo(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The host must implement OnMatchListener. The cast throws if it does not, or if the
        // context is null.
        listener = context as OnMatchListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Reads the key that newInstance writes. Without arguments, matchId stays empty.
        if (arguments != null) {
            matchId = arguments!!.getString("match_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tagged progress row is added before any request, and hideProgress removes it again
        // from every result and error callback.
        addProgress()

        // Options are filled here so that onLoadData and retryListener both send the same include
        // list, with related player, tournament and match data.
        options["include"] = "player_team,player_team.player,tournament,match,match.team"

        ltStatistic.setEmpty(
            emptyView = ltEmpty,
            title = getString(R.string.empty_layout_sad_title).toUpperCase(),
            message = getString(R.string.empty_match_statistic_description)
        )

        // A page that became visible before its view existed loads as soon as the view is ready.
        // Loading in any other case depends on onLoadData being called again later.
        if (isFragmentLoaded) onLoadData()
    }

    override fun onAnalyticsScreen() {
        // Posting to a Handler on the current thread runs the analytics call after the current
        // message has finished, so screenAnalytics is read at that later point.
        Handler().post {
            Analytics.screen(screenAnalytics)
        }
    }

    override fun isReadyToLoad(): Boolean {
        return isResumed
    }

    /**
     * Loads only when isNeedToLoad allows it. A live or ended match gets the combined request. Any
     * other state, including a missing listener or match, gets the team-only request, because a
     * null state never equals either value.
     */
    override fun onLoadData() {
        if (isNeedToLoad()) {
            if (listener?.match?.state == MatchStateEnum.MATCH_LIVE || listener?.match?.state == MatchStateEnum.MATCH_ENDED) {
                presenter.getMatchWidthTeamStatistics(matchId, options)
            } else {
                presenter.getMatchTeamsStatistic(matchId, options)
            }
        }
    }

    /**
     * Repeats the request choice made in onLoadData, without the isNeedToLoad check. It then hides
     * the error view and adds a fresh progress row, which the next callback removes. It reads
     * options only when clicked, so options being declared later causes no problem.
     */
    private val retryListener = View.OnClickListener {
        if (listener?.match?.state == MatchStateEnum.MATCH_LIVE || listener?.match?.state == MatchStateEnum.MATCH_ENDED) {
            presenter.getMatchWidthTeamStatistics(matchId, options)
        } else {
            presenter.getMatchTeamsStatistic(matchId, options)
        }
        llStatus.hideConnectionError()
        addProgress()
    }

    private var options = HashMap<String, String>()

    /**
     * Turns the flag passed to an expand callback into an analytics type: true gives the hide
     * string and false gives the show string.
     */
    private fun getType(isExpanded: Boolean): String {
        return if (isExpanded) getString(R.string.analytics_event_hide) else getString(R.string.analytics_event_show)
    }

    /**
     * Builds ten home-versus-away rows in a fixed order, starting with possession and ending with
     * substitutions. Nothing is shown unless both teams are present. If a view tagged
     * "match_statistic" already exists, its rows are updated in place; otherwise a new widget is
     * inflated and appended.
     */
    private fun addMatchStatistic(model: MatchStatisticModel) {
        val hometeam = model.homeTeam
        val awayteam = model.awayTeam

        if (hometeam != null && awayteam != null) {
            val data = arrayListOf(
                ScaleModel(
                    homeValue = hometeam.possession,
                    awayValue = awayteam.possession,
                    descriptionText = getString(R.string.statistic_possession)
                ),
                ScaleModel(
                    homeValue = hometeam.shotsTotal,
                    awayValue = awayteam.shotsTotal,
                    descriptionText = getString(R.string.statistic_shots_total)
                ),
                ScaleModel(
                    homeValue = hometeam.shotsOnTarget,
                    awayValue = awayteam.shotsOnTarget,
                    descriptionText = getString(R.string.statistic_shots_on_target)
                ),
                ScaleModel(
                    homeValue = hometeam.corners,
                    awayValue = awayteam.corners,
                    descriptionText = getString(R.string.statistic_corners)
                ),
                ScaleModel(
                    homeValue = hometeam.fouls,
                    awayValue = awayteam.fouls,
                    descriptionText = getString(R.string.statistic_fouls)
                ),
                ScaleModel(
                    homeValue = hometeam.yellowCards,
                    awayValue = awayteam.yellowCards,
                    descriptionText = getString(R.string.statistic_yellow_cards)
                ),
                ScaleModel(
                    homeValue = hometeam.redCards,
                    awayValue = awayteam.redCards,
                    descriptionText = getString(R.string.statistic_red_cards)
                ),
                ScaleModel(
                    homeValue = hometeam.offsides,
                    awayValue = awayteam.offsides,
                    descriptionText = getString(R.string.statistic_offsides)
                ),
                ScaleModel(
                    homeValue = hometeam.penalties,
                    awayValue = awayteam.penalties,
                    descriptionText = getString(R.string.statistic_penalties)
                ),
                ScaleModel(
                    homeValue = hometeam.substitutions,
                    awayValue = awayteam.substitutions,
                    descriptionText = getString(R.string.statistic_substitutions)
                )
            )

            val oldStatisticView: View? = ltStatistic.findViewWithTag("match_statistic")

            if (oldStatisticView != null) {
                // A holder is wrapped around the existing view only to reach its RecyclerView. The
                // rows' adapter is taken from that view, not created here.
                val holder = StatisticHolder(
                    oldStatisticView,
                    object :
                        ExpandableCallback {
                        override fun onExpandable(isExpanded: Boolean) {
                            Analytics.event(
                                EventAnalyticsModel(
                                    info = InfoAnalyticsModel(
                                        type = getType(isExpanded),
                                        label = getString(R.string.analytics_widget_statistic)
                                    ),
                                    screenAnalytics = screenAnalytics
                                )
                            )
                        }
                    })

                val adapter = holder.rvStatistic.adapter

                // Only replace rows whose values changed
                if (adapter != null && adapter is ScaleAdapter && adapter.itemCount > 0) {
                    // Rows are matched by position against the freshly built ten, using ScaleModel
                    // equality, and null rows are skipped. Example: if only home possession moves
                    // from 55 to 57, just row 0 is replaced and only row 0 is notified. The list
                    // is cast to ArrayList so it can be changed in place.
                    adapter.data.forEachIndexed { index, statisticModel ->
                        if (statisticModel != null && statisticModel != data[index]) {
                            (adapter.data as ArrayList<ScaleModel>)[index] = data[index]
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                // Inflated without a parent, then tagged so that the next update finds this view
                // instead of appending a second copy.
                val statisticView =
                    LayoutInflater.from(ctx).inflate(R.layout.item_statistic, null, false)

                statisticView.tag = "match_statistic"

                val holder =
                    StatisticHolder(
                        statisticView,
                        object :
                            ExpandableCallback {
                            override fun onExpandable(isExpanded: Boolean) {
                                Analytics.event(
                                    EventAnalyticsModel(
                                        info = InfoAnalyticsModel(
                                            type = getType(isExpanded),
                                            label = getString(R.string.analytics_widget_statistic)
                                        ),
                                        screenAnalytics = screenAnalytics
                                    )
                                )
                            }
                        })
                holder.txtName.text = getString(R.string.title_match_statistic)
                // The match statistic rows are shown in a vertical list. Nested scrolling is
                // turned off because the widget lives inside the page's own scrolling container,
                // and the decoration adds 12dp spacing between rows.
                holder.rvStatistic.adapter = ScaleAdapter(data)
                holder.rvStatistic.layoutManager = LinearLayoutManager(ctx)
                holder.rvStatistic.isNestedScrollingEnabled = false
                holder.rvStatistic.addItemDecoration(
                    DividerItemDecoration(ScreenUtils.convertDpToPixel(12f).toInt())
                )

                ltStatistic.addView(statisticView)
            }
        }
    }

    /**
     * Handles the team-only result for a match that has not started. It follows the same filter
     * order as the combined callback but skips index 0, because no match statistics exist here.
     * Only matchTeamsStatisticModel is cached.
     */
    override fun onTeamsStatistic(model: MatchTeamsStatisticModel) {
        hideProgress()

        matchTeamsStatisticModel = model

        getIndexes().forEach {
            when (it) {
                1 -> addHistory(model)
                2 -> addWidgetsLastMatches(model)
                3 -> addPlaceInTheLeague(model)
                4 -> addWidgetBestPlayers(model)
                5 -> addGoals(model)
                6 -> addConceded(model)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only the true case is recorded, so hiding the page again does not undo an earlier visit.
        if (isVisibleToUser) isFragmentLoaded = true
    }

    // Widget order comes from the saved filter; an empty filter shows all widgets
    private fun getIndexes(): List<Int> {
        indexes.clear()

        val jsonArr = JSONArray(utils.getFilterIndex())
        if (jsonArr.length() > 0) {
            for (i in 0 until jsonArr.length()) {
                indexes.add(jsonArr.getInt(i))
            }
        } else {
            indexes.addAll(0..6)
        }

        return indexes
    }

    companion object {
        /**
         * The only place that writes the "match_id" argument which onCreate reads back.
         */
        fun newInstance(id: String): MatchStatisticFragment {
            val args = Bundle()
            args.putString("match_id", id)

            val statisticMatchFragment = MatchStatisticFragment()
            statisticMatchFragment.arguments = args
            return statisticMatchFragment
        }
    }

    /**
     * Top padding is 68dp minus 28dp times the percentage. For example, 0.5 gives 68 - 14 = 54dp.
     * The safe call skips the update when the view is not available.
     */
    override fun onScroll(percentage: Float) {
        ltStatistic?.setPadding(
            0,
            (startMarginTopRecycler.minus(diffMarginTop.times(percentage))).toInt(),
            0,
            0
        )
    }

    /**
     * Each call appends one more tagged progress row. hideProgress removes only the first tagged
     * view it finds, so every add needs exactly one hide after it.
     */
    private fun addProgress() {
        val progressView =
            LayoutInflater.from(ctx).inflate(R.layout.item_progress, null, false)
        progressView.tag = "progress"

        ltStatistic.addView(progressView)
    }

    /**
     * Does nothing when no progress row is present, so calling it after an error that already hid
     * the row is harmless.
     */
    private fun hideProgress() {
        val view: View? = ltStatistic.findViewWithTag("progress")

        view?.let {
            ltStatistic.removeView(it)
        }
    }

    /**
     * Needs league statistics for both teams and a non-empty tournament cache in
     * TournamentRepositoryImpl; otherwise no widget is added. The flag for each team is the id of
     * the first country of the tournament whose id matches that team's tournamentId. The flag row
     * is included only when both flags are found. Logos and the eight place rows (place, games,
     * wins, draws, defeats, scored, missed, points) are always included.
     */
    private fun addPlaceInTheLeague(model: MatchTeamsStatisticModel) {
        val homePlace: TournamentStatisticModel? = model.homeTeamStatistic?.tournamentStat
        val awayPlace: TournamentStatisticModel? = model.awayTeamStatistic?.tournamentStat
        if (homePlace != null && awayPlace != null) {
            if (TournamentRepositoryImpl.tournamentList.isNotEmpty()) {
                val homeFlag =
                    TournamentRepositoryImpl.tournamentList.firstOrNull { it.id == homePlace.tournamentId }?.country?.get(
                        0
                    )?.id
                val awayFlag =
                    TournamentRepositoryImpl.tournamentList.firstOrNull { it.id == awayPlace.tournamentId }?.country?.get(
                        0
                    )?.id

                val data: ArrayList<Any> = ArrayList<Any>().apply {
                    if (homeFlag != null && awayFlag != null) {
                        this.add(
                            PlaceFlagModel(
                                homeFlag = homeFlag,
                                awayFlag = awayFlag
                            )
                        )
                    }
                    this.add(
                        PlaceLogoModel(
                            homeLogo = listener?.match?.homeTeam?.team?.logo,
                            awayLogo = listener?.match?.awayTeam?.team?.logo
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.placed),
                            homeValue = homePlace.place,
                            awayValue = awayPlace.place
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.games),
                            homeValue = homePlace.played,
                            awayValue = awayPlace.played
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.in_win),
                            homeValue = homePlace.wins,
                            awayValue = awayPlace.wins
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.in_draw),
                            homeValue = homePlace.draws,
                            awayValue = awayPlace.draws
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.in_defeat),
                            homeValue = homePlace.defeats,
                            awayValue = awayPlace.defeats
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.scored),
                            homeValue = homePlace.goals,
                            awayValue = awayPlace.goals
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.missed),
                            homeValue = homePlace.conceded,
                            awayValue = awayPlace.conceded
                        )
                    )
                    this.add(
                        PlaceModel(
                            descriptionText = getString(R.string.points),
                            homeValue = homePlace.points,
                            awayValue = awayPlace.points
                        )
                    )
                }
                val placeView =
                    LayoutInflater.from(ctx).inflate(R.layout.item_statistic, null, false)
                val holder =
                    StatisticHolder(
                        placeView,
                        object :
                            ExpandableCallback {
                            override fun onExpandable(isExpanded: Boolean) {
                                Analytics.event(
                                    EventAnalyticsModel(
                                        info = InfoAnalyticsModel(
                                            type = getType(isExpanded),
                                            label = getString(R.string.analytics_widget_place)
                                        ),
                                        screenAnalytics = screenAnalytics
                                    )
                                )
                            }
                        })
                holder.txtName.text = getString(R.string.place_in_tournaments)
                holder.rvStatistic.adapter = PlaceAdapter(data)
                // Items are laid out on a 10-column grid. How many columns each item takes is up
                // to PlaceAdapter.
                holder.rvStatistic.layoutManager = GridLayoutManager(ctx, 10)
                holder.rvStatistic.setPadding(
                    ScreenUtils.convertDpToPixel(16f).toInt(),
                    ScreenUtils.convertDpToPixel(15f).toInt(),
                    ScreenUtils.convertDpToPixel(14f).toInt(),
                    ScreenUtils.convertDpToPixel(8f).toInt()
                )
                holder.rvStatistic.isNestedScrollingEnabled = false
                holder.rvStatistic.addItemDecoration(
                    DividerItemDecoration(ScreenUtils.convertDpToPixel(12f).toInt())
                )
                ltStatistic.addView(placeView)
            }
        }
    }

    /**
     * Float ratio of first to second, or 0 when either value is null. For example, 6 goals in 4
     * matches gives 1.5. With 0 matches, float division gives Infinity, or NaN when the first
     * value is also 0.
     */
    private fun average(first: Float?, second: Float?): Float {
        return if (first != null && second != null) {
            first.div(second)
        } else {
            0f
        }
    }
    /**
     * Builds up to three sections: top scorer, most cards and goalkeeper. A section is added only
     * when both teams have that player category. Each section holds a header, the two players and
     * its stat rows, and the scorer and goalkeeper sections end with a per-match average. The
     * widget is skipped when no section qualifies.
     */
    private fun addWidgetBestPlayers(model: MatchTeamsStatisticModel) {
        val homeBestPlayers = model.homeTeamStatistic?.playersStatistic
        val awayBestPlayers = model.awayTeamStatistic?.playersStatistic

        val shooterhomeTeam = homeBestPlayers?.get(PlayerStatisticEnum.PLAYER_BOMBARDIER)
        val shooterAwayTeam = awayBestPlayers?.get(PlayerStatisticEnum.PLAYER_BOMBARDIER)

        val violatorhomeTeam = homeBestPlayers?.get(PlayerStatisticEnum.PLAYER_VIOLATION)
        val violatorAwayTeam = awayBestPlayers?.get(PlayerStatisticEnum.PLAYER_VIOLATION)

        val goalkeepershomeTeam = homeBestPlayers?.get(PlayerStatisticEnum.PLAYER_GOALKEEPER)
        val goalkeepersAwayTeam = awayBestPlayers?.get(PlayerStatisticEnum.PLAYER_GOALKEEPER)

        val data = ArrayList<Any>()

        if (shooterhomeTeam != null && shooterAwayTeam != null) {
                data.add(
                    BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_BOMBARDIER)
                )
                data.add(
                    BestPlayersModel(
                        homeValue = shooterhomeTeam.playerTeam?.player,
                        awayValue = shooterAwayTeam.playerTeam?.player
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = shooterhomeTeam.matches,
                        awayValue = shooterAwayTeam.matches,
                        descriptionText = getString(R.string.best_player_stat_matches)
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = shooterhomeTeam.goals,
                        awayValue = shooterAwayTeam.goals,
                        descriptionText = getString(R.string.best_player_stat_goals)
                    )
                )
                // Goals per match for each side, computed by average. For example, a scorer with
                // 12 goals in 8 matches shows 1.5.
                data.add(
                    BestPlayersScaleModel(
                        homeValue = average(shooterhomeTeam.goals?.toFloat(), shooterhomeTeam.matches?.toFloat()),
                        awayValue = average(shooterAwayTeam.goals?.toFloat(), shooterAwayTeam.matches?.toFloat()),
                        descriptionText = getString(R.string.best_player_stat_goals_per_match)
                    )
                )
        }

        if (violatorhomeTeam != null && violatorAwayTeam != null) {
                data.add(
                    BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_VIOLATION)
                )
                data.add(
                    BestPlayersModel(
                        homeValue = violatorhomeTeam.playerTeam?.player,
                        awayValue = violatorAwayTeam.playerTeam?.player
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = violatorhomeTeam.matches,
                        awayValue = violatorAwayTeam.matches,
                        descriptionText = getString(R.string.best_player_stat_matches)
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = violatorhomeTeam.yellowCards,
                        awayValue = violatorAwayTeam.yellowCards,
                        descriptionText = getString(R.string.statistic_yellow_cards)
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = violatorhomeTeam.redCards,
                        awayValue = violatorAwayTeam.redCards,
                        descriptionText = getString(R.string.statistic_red_cards)
                    )
                )
        }
        
        if (goalkeepershomeTeam != null && goalkeepersAwayTeam != null) {
                data.add(
                    BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_GOALKEEPER)
                )
                data.add(
                    BestPlayersModel(
                        homeValue = goalkeepershomeTeam.playerTeam?.player,
                        awayValue = goalkeepersAwayTeam.playerTeam?.player
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = goalkeepershomeTeam.matches,
                        awayValue = goalkeepersAwayTeam.matches,
                        descriptionText = getString(R.string.best_player_stat_matches)
                    )
                )
                data.add(
                    ScaleModel(
                        homeValue = goalkeepershomeTeam.conceded,
                        awayValue = goalkeepersAwayTeam.conceded,
                        descriptionText = getString(R.string.best_player_stat_conceded)
                    )
                )
                // Goals conceded per match for each keeper. For example, 9 conceded in 10 matches
                // gives 0.9.
                data.add(
                    BestPlayersScaleModel(
                        homeValue = average(goalkeepershomeTeam.conceded?.toFloat(), goalkeepershomeTeam.matches?.toFloat()),
                        awayValue = average(goalkeepersAwayTeam.conceded?.toFloat(), goalkeepersAwayTeam.matches?.toFloat()),
                        descriptionText = getString(R.string.best_player_stat_conceded_per_match)
                    )
                )
        }

        // Every section needs both teams, so data stays empty when no category is present for
        // both. In that case no view is inflated.
        if (data.isNotEmpty()) {
            val bestPlayersView =
                LayoutInflater.from(ctx).inflate(R.layout.item_statistic, null, false)
            val holder =
                StatisticHolder(
                    bestPlayersView,
                    object :
                        ExpandableCallback {
                        override fun onExpandable(isExpanded: Boolean) {
                            Analytics.event(
                                EventAnalyticsModel(
                                    info = InfoAnalyticsModel(
                                        type = getType(isExpanded),
                                        label = getString(R.string.analytics_widget_players)
                                    ),
                                    screenAnalytics = screenAnalytics
                                )
                            )
                        }
                    })
            holder.txtName.text = getString(R.string.widget_best_players)
            holder.rvStatistic.adapter = BestPlayersAdapter(data)
            holder.rvStatistic.layoutManager = LinearLayoutManager(ctx)
            holder.rvStatistic.isNestedScrollingEnabled = false
            holder.rvStatistic.addItemDecoration(
                DividerItemDecoration(ScreenUtils.convertDpToPixel(12f).toInt())
            )
            ltStatistic.addView(bestPlayersView)
        }
    }

    /**
     * Shows goals scored in six 15-minute buckets. A missing list becomes six zeros and a short
     * list is padded with zeros. For example, [1, 2] becomes [1, 2, 0, 0, 0, 0]. When the model
     * has a list, the padding is added to that same list object. Entries after the sixth are
     * ignored.
     */
    private fun addGoals(model: MatchTeamsStatisticModel) {
        val hometeamGoals: ArrayList<Int> = when {
            model.homeTeamStatistic?.goalsStatistic != null -> {
                model.homeTeamStatistic?.goalsStatistic!!
            }
            else -> ArrayList(6)
        }.apply {
            while (this.count() < 6) {
                this.add(0)
            }
        }
        val awayteamGoals: ArrayList<Int> = when {
            model.awayTeamStatistic?.goalsStatistic != null -> model.awayTeamStatistic?.goalsStatistic!!
            else -> ArrayList(6)
        }.apply {
            while (this.count() < 6) {
                this.add(0)
            }
        }

        val data = ArrayList<ScaleModel>(6)
        for (i in 0..5) {
            // The bucket labels are the same strings that addConceded uses, one per 15-minute
            // slice from 0-15 to 75-90.
            val descriptionText = when (i) {
                0 -> getString(R.string.goals_conceded_0_15)
                1 -> getString(R.string.goals_conceded_15_30)
                2 -> getString(R.string.goals_conceded_30_45)
                3 -> getString(R.string.goals_conceded_45_60)
                4 -> getString(R.string.goals_conceded_60_75)
                5 -> getString(R.string.goals_conceded_75_90)
                else -> ""
            }

            data.add(
                ScaleModel(
                    homeValue = hometeamGoals[i],
                    awayValue = awayteamGoals[i],
                    descriptionText = descriptionText
                )
            )
        }

        val goalsView = LayoutInflater.from(ctx).inflate(R.layout.item_statistic, null, false)
        val holder = StatisticHolder(goalsView, object :
            ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
                Analytics.event(
                    EventAnalyticsModel(
                        info = InfoAnalyticsModel(
                            type = getType(isExpanded),
                            label = getString(R.string.analytics_widget_goals)
                        ),
                        screenAnalytics = screenAnalytics
                    )
                )
            }
        })
        holder.txtName.text = getString(R.string.widget_goals)
        holder.rvStatistic.adapter = ScaleAdapter(data)
        holder.rvStatistic.layoutManager = LinearLayoutManager(ctx)
        holder.rvStatistic.isNestedScrollingEnabled = false
        holder.rvStatistic.addItemDecoration(
            DividerItemDecoration(ScreenUtils.convertDpToPixel(12f).toInt())
        )

        ltStatistic.addView(goalsView)
    }

    /**
     * Same structure as addGoals, for goals conceded: padding to six zeros, six bucket rows, and
     * the same labels, under its own title and analytics label.
     */
    private fun addConceded(model: MatchTeamsStatisticModel) {
        val hometeamConceded: ArrayList<Int> = when {
            model.homeTeamStatistic?.concededStatistic != null -> {
                model.homeTeamStatistic?.concededStatistic!!
            }
            else -> ArrayList(6)
        }.apply {
            while (this.count() < 6) {
                this.add(0)
            }
        }
        val awayteamConceded: ArrayList<Int> = when {
            model.awayTeamStatistic?.concededStatistic != null -> {
                model.awayTeamStatistic?.concededStatistic!!
            }
            else -> ArrayList(6)
        }.apply {
            while (this.count() < 6) {
                this.add(0)
            }
        }

        val data = ArrayList<ScaleModel>(6)
        for (i in 0..5) {
            val descriptionText = when (i) {
                0 -> getString(R.string.goals_conceded_0_15)
                1 -> getString(R.string.goals_conceded_15_30)
                2 -> getString(R.string.goals_conceded_30_45)
                3 -> getString(R.string.goals_conceded_45_60)
                4 -> getString(R.string.goals_conceded_60_75)
                5 -> getString(R.string.goals_conceded_75_90)
                else -> ""
            }

            data.add(
                ScaleModel(
                    homeValue = hometeamConceded[i],
                    awayValue = awayteamConceded[i],
                    descriptionText = descriptionText
                )
            )
        }

        val concededView = LayoutInflater.from(ctx).inflate(R.layout.item_statistic, null, false)
        val holder = StatisticHolder(concededView, object :
            ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
                Analytics.event(
                    EventAnalyticsModel(
                        info = InfoAnalyticsModel(
                            type = getType(isExpanded),
                            label = getString(R.string.analytics_widget_conceded)
                        ),
                        screenAnalytics = screenAnalytics
                    )
                )
            }
        })
        holder.txtName.text = getString(R.string.widget_conceded)
        holder.rvStatistic.adapter = ScaleAdapter(data)
        holder.rvStatistic.layoutManager = LinearLayoutManager(ctx)
        holder.rvStatistic.isNestedScrollingEnabled = false
        holder.rvStatistic.addItemDecoration(
            DividerItemDecoration(ScreenUtils.convertDpToPixel(12f).toInt())
        )

        ltStatistic.addView(concededView)
    }

    /**
     * The history widget is always appended. Its link text and bar chart are filled in only when
     * playsStatistic is present; otherwise only the title is set.
     */
    private fun addHistory(model: MatchTeamsStatisticModel) {
        val historyView = LayoutInflater.from(ctx).inflate(R.layout.item_history, null, false)
        val holder = HistoryHolder(historyView, object : ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
                Analytics.event(
                    EventAnalyticsModel(
                        info = InfoAnalyticsModel(
                            type = getType(isExpanded),
                            label = getString(R.string.analytics_widget_history)
                        ),
                        screenAnalytics = screenAnalytics
                    )
                )
            }
        })
        holder.txtName.text = getString(R.string.widget_history)

        val entries = ArrayList<BarEntry>()

        if (model.playsStatistic != null) {
            // The plural form and the number shown both come from the total count of previous
            // meetings.
            val countHistory = resources.getQuantityString(
                    R.plurals.match_count,
                    model.playsStatistic!!.total,
                    model.playsStatistic!!.total
                )

            val historyText = getString(R.string.info_history, countHistory)

            val spanText = SpannableString(historyText)
            // Opens the list of previous meetings, passing this match id and the two team ids from
            // the host's match.
            val historyMatch: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    startActivity(
                        Intent(ctx, HistoryMatchListActivity::class.java)
                            .putExtra(
                                "matchId", matchId
                            ).putExtra(
                                "homeTeamId", listener?.match?.homeTeam?.teamId
                            ).putExtra(
                                "awayTeamId", listener?.match?.awayTeam?.teamId
                            )
                    )
                }

                // Keeps the link's default styling but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.isUnderlineText = false
                }
            }

            // The last 12 characters of the text open the match history
            spanText.setSpan(
                historyMatch, spanText.length - 12, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.txtHistoryMatches.text = spanText
            // Without LinkMovementMethod the ClickableSpan would not receive taps. The transparent
            // highlight stops the tapped text from being tinted.
            holder.txtHistoryMatches.movementMethod = LinkMovementMethod.getInstance()
            holder.txtHistoryMatches.highlightColor = Color.TRANSPARENT

            var homeWinsPercent =
                model.playsStatistic!!.home_team_wins.toFloat()
            var drawsPercent = model.playsStatistic!!.draws.toFloat()
            var awayWinsPercent =
                model.playsStatistic!!.away_team_wins.toFloat()

            // Scale the bar heights into the 2..10 range of the left axis
            val sumMax: Float = Math.max(Math.max(homeWinsPercent, awayWinsPercent), drawsPercent) + 2

            // Worked example: 5 home wins, 2 draws and 3 away wins give sumMax 7, so the heights
            // are about 7.71, 4.29 and 5.43. Because 2 is added to the largest count, no bar
            // reaches 10. All zeros give sumMax 2 and three bars of height 2.
            homeWinsPercent = (homeWinsPercent / sumMax) * 8 + 2
            drawsPercent = (drawsPercent / sumMax) * 8 + 2
            awayWinsPercent = (awayWinsPercent / sumMax) * 8 + 2

            // Each bar stacks its scaled height with a thin 0.2 cap, and the two colors are
            // applied to the two parts. The entry's data is a label, and the value formatter uses
            // it to find the real count.
            val homeWinsStack = floatArrayOf(homeWinsPercent, 0.2f)
            entries.add(BarEntry(1f, homeWinsStack, listener?.match?.homeTeam?.team?.name ?: "Home"))

            val drawsStack = floatArrayOf(drawsPercent, 0.2f)
            entries.add(BarEntry(2f, drawsStack, getString(R.string.draw)))

            val awayWinsStack = floatArrayOf(awayWinsPercent, 0.2f)
            entries.add(BarEntry(3f, awayWinsStack, listener?.match?.awayTeam?.team?.name ?: "Away"))

            val dataSet = BarDataSet(entries, "")

            dataSet.setColors(
                ContextCompat.getColor(
                    ctx,
                    R.color.colorGreen
                ), ContextCompat.getColor(ctx, R.color.colorBlue)
            )

            // Labels show the raw count, not the scaled height. The count is found by matching the
            // entry's label against the same home name, draw string and away name used to create
            // the entries. toggle and result persist across calls. If a label matches no branch,
            // the previous result is shown again.
            dataSet.valueFormatter = object : IValueFormatter {
                var toggle = 0
                var result = 0

                // Every bar is stacked from two values, so only every second value gets a label
                override fun getFormattedValue(
                    value: Float,
                    entry: Entry?,
                    dataSetIndex: Int,
                    viewPortHandler: ViewPortHandler?
                ): String {
                    // The counter is never reset, so labels land on the second part of each bar
                    // only while values are formatted in pairs.
                    return if (toggle % 2 == 0) {
                        toggle++
                        ""
                    } else {
                        toggle++

                        if (entry is BarEntry && entry.data is String) {
                            val data: String = entry.data.toString()

                            when (data) {
                                listener?.match?.homeTeam?.team?.name ?: "Home" -> {
                                    result =
                                        if (model.playsStatistic!!.home_team_wins == 0) 0 else model.playsStatistic!!.home_team_wins
                                }
                                getString(R.string.draw) -> {
                                    result =
                                        if (model.playsStatistic!!.draws == 0) 0 else model.playsStatistic!!.draws
                                }
                                listener?.match?.awayTeam?.team?.name ?: "Away" -> {
                                    result =
                                        if (model.playsStatistic!!.away_team_wins == 0) 0 else model.playsStatistic!!.away_team_wins
                                }
                            }
                        }
                        result.toString()
                    }
                }
            }

            dataSet.valueTextSize = 16f
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(dataSet)

            val data = BarData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(ctx, R.color.colorBlue))

            holder.bvChart.data = data

            //hide description
            holder.bvChart.description = null

            //hide right axis
            holder.bvChart.axisRight.isEnabled = false

            //hide left axis
            holder.bvChart.axisLeft.isEnabled = false

            // The axis top is set to 10 to match the 2..10 scaled range, so the tallest bar plus
            // its cap still fits.
            holder.bvChart.axisLeft.axisMaximum = 10f

            val xAxis = holder.bvChart.xAxis
            xAxis.isEnabled = true
            xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
            xAxis.yOffset = 18f
            xAxis.mLabelWidth = 11
            xAxis.setDrawLabels(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)

            // Bars sit at x = 1, 2 and 3, which map to the home team name, the draw string and the
            // away team name. Any other value gets an empty label.
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    var answer: String = ""
                    when {
                        value == 1f -> answer = listener?.match?.homeTeam?.team?.name ?: "Home"
                        value == 2f -> answer = getString(R.string.draw)
                        value == 3f -> answer = listener?.match?.awayTeam?.team?.name ?: "Away"
                    }
                    return answer
                }
            }

            xAxis.setDrawLimitLinesBehindData(false)
            xAxis.textSize = 10f

            // The bars grow upward over 700 ms. Touch is disabled below, so the chart cannot be
            // zoomed or panned.
            holder.bvChart.animateY(700, Easing.EasingOption.EaseInCubic)

            holder.bvChart.setViewPortOffsets(22f, 22f, 22f, 0f)

            holder.bvChart.setTouchEnabled(false)

            holder.bvChart.invalidate()
            val l = holder.bvChart.legend
            l.isEnabled = false
        }

        ltStatistic.addView(historyView)
    }

    /**
     * On request code 0 with RESULT_OK, all widgets are removed and rebuilt from the cached
     * models. The rebuild calls getIndexes, so it uses the filter order saved at that moment.
     * Nothing happens if the needed models were never received.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            when {
                listener?.match?.state == MatchStateEnum.MATCH_LIVE || listener?.match?.state == MatchStateEnum.MATCH_ENDED -> {
                    if (matchStatisticModel != null && matchTeamsStatisticModel != null) {
                        ltStatistic.removeAllViews()
                        onMatchWidthTeamStatistics(
                            matchStatisticModel as MatchStatisticModel,
                            matchTeamsStatisticModel as MatchTeamsStatisticModel
                        )
                    }
                }
                else -> {
                    if (matchTeamsStatisticModel != null) {
                        ltStatistic.removeAllViews()
                        onTeamsStatistic(matchTeamsStatisticModel as MatchTeamsStatisticModel)
                    }
                }
            }
        }
    }

    /**
     * Adds the recent-matches widget for the home team, with code 0, then for the away team, with
     * code 1. The code picks titles, ids and bar heights later on.
     */
    private fun addWidgetsLastMatches(model: MatchTeamsStatisticModel) {
        addWidgetLastMatches(
            model.homeTeamStatistic,
            0
        )
        addWidgetLastMatches(
            model.awayTeamStatistic,
            1
        )
    }

    /**
     * Builds one recent-matches widget. A ViewPager holds one page per match, with tabs titled by
     * score (for example "2:1"), two buttons switch between the full list and the second list, and
     * a bar chart shows one colored bar per page. The team name is cast to String, so the host's
     * match must have a name for this team.
     */
    private fun addWidgetLastMatches(teamStatisticModel: TeamStatisticModel?, code: Int) {
        val lastMatchView = LayoutInflater.from(ctx).inflate(R.layout.item_last_match, null, false)
        val holder = LastMatchHolder(lastMatchView, object :
            ExpandableCallback {
            override fun onExpandable(isExpanded: Boolean) {
                Analytics.event(
                    EventAnalyticsModel(
                        info = InfoAnalyticsModel(
                            type = getType(isExpanded),
                            label = getString(R.string.analytics_widget_last_matches)
                        ),
                        screenAnalytics = screenAnalytics
                    )
                )
            }
        })
        // Both widgets create their pager adapter on the same childFragmentManager, which is why
        // each pager gets its own id below.
        val adapter = LastMatchViewPagerAdapter(childFragmentManager)
        when (code) {
            0 -> {
                holder.txtName.text =
                    String.format(
                        getString(R.string.last_matches_title),
                        listener?.match?.homeTeam?.team?.name
                    )
                adapter.setMatchHomeTeamName(listener?.match?.homeTeam?.team?.name as String)
                holder.pager.id = R.id.home_team_view_pager
                holder.btnMatches.text = getString(R.string.home_team_last_matches_legend)
            }
            1 -> {
                holder.txtName.text =
                    String.format(
                        getString(R.string.last_matches_title),
                        listener?.match?.awayTeam?.team?.name
                    )
                adapter.setMatchHomeTeamName(listener?.match?.awayTeam?.team?.name as String)
                holder.pager.id = R.id.away_team_view_pager
                holder.btnMatches.text = getString(R.string.away_team_last_matches_legend)
            }
        }
        // The widget starts on the full lastMatches list. A null model or list leaves the pager
        // empty, and the chart then has no bars.
        if (teamStatisticModel != null) {
            teamStatisticModel.lastMatches?.forEach {
                adapter.addFragment(
                    fragment = MatchItemFragment.getInstance(it),
                    tabTitle = "${it.homeTeam?.score}:${it.awayTeam?.score}",
                    match = it
                )
            }
        }
        holder.pager.adapter = adapter
        holder.tabs.setupWithViewPager(holder.pager, true)
        // The start page and the indicator color both come from the adapter's current tab index,
        // so the color matches the selected page's result.
        holder.pager.currentItem = adapter.currentActiveTabIndex

        holder.tabs.setSelectedTabIndicatorColor(
            ContextCompat.getColor(ctx, adapter.getTabColorAt(holder.pager.currentItem))
        )
        // Tab texts are set again from the adapter after setupWithViewPager has created the tabs.
        for (i in 0..adapter.count - 1) {
            holder.tabs.getTabAt(i)?.text = adapter.getPageTitle(i)
        }

        // Clicking the button that is already active does nothing. Otherwise the two buttons swap
        // colors and backgrounds, the pages are rebuilt from lastMatches, and the chart is
        // redrawn. A null list leaves the old pages in place, but the chart is still redrawn.
        holder.btnAllMatches.onClick {
            if (holder.currentTab != LastMatchHolder.TAB_ALL_MATCHES) {
                holder.currentTab = LastMatchHolder.TAB_ALL_MATCHES

                holder.btnMatches.setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorText2)
                )
                holder.btnAllMatches.setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorWhite)
                )
                holder.btnAllMatches.backgroundDrawable =
                    ContextCompat.getDrawable(ctx, R.drawable.tab_all_matches_active)
                holder.btnMatches.backgroundDrawable =
                    ContextCompat.getDrawable(ctx, R.drawable.tab_matches_inactive)
                teamStatisticModel?.let { teamStatistic ->
                    teamStatistic.lastMatches?.let {
                        invalidateWidget(
                            adapter,
                            holder,
                            it
                        )
                    }
                }

                invalidateBarChart(adapter, holder, code)
            }
        }

        // Mirror of the other button, switching to homeawayMatches instead of lastMatches.
        holder.btnMatches.onClick {
            if (holder.currentTab != LastMatchHolder.TAB_MATCHES) {
                holder.currentTab = LastMatchHolder.TAB_MATCHES

                holder.btnMatches.setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorWhite)
                )
                holder.btnAllMatches.setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorText2)
                )
                holder.btnAllMatches.backgroundDrawable =
                    ContextCompat.getDrawable(ctx, R.drawable.tab_all_matches_inactive)
                holder.btnMatches.backgroundDrawable =
                    ContextCompat.getDrawable(ctx, R.drawable.tab_matches_active)
                teamStatisticModel?.let { teamStatistic ->
                    teamStatistic.homeawayMatches?.let { matches ->
                        invalidateWidget(
                            adapter,
                            holder,
                            matches
                        )
                    }
                }

                invalidateBarChart(adapter, holder, code)
            }
        }

        holder.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Storing the selected position in the adapter lets invalidateWidget find the active
            // match again when the list is switched.
            override fun onTabSelected(tab: TabLayout.Tab) {
                holder.tabs.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        ctx,
                        adapter.getTabColorAt(tab.position)
                    )
                )
                adapter.currentActiveTabIndex = tab.position
            }
        })

        // The chart is not attached to the window yet, so isShown is false and this first call
        // takes the branch that configures the axes and styling.
        invalidateBarChart(adapter, holder, code)
        ltStatistic.addView(lastMatchView)
    }

    /**
     * Keeps the same match selected across a list switch. It remembers the active match id,
     * rebuilds the pages from the new list, then selects that match again by id, or page 0 if the
     * new list lacks it or no match was active.
     */
    private fun invalidateWidget(
        adapter: LastMatchViewPagerAdapter,
        holder: LastMatchHolder,
        matches: List<MatchModel>
    ) {
        // getOrNull returns null when the index is past the old list, which leaves page 0 as the
        // fallback.
        val activeMatchID: String? = adapter.matches.getOrNull(adapter.currentActiveTabIndex)?.id
        var activeIndex = 0

        adapter.clear()

        matches.forEachIndexed { index, match ->
            adapter.addFragment(
                fragment = MatchItemFragment.getInstance(match),
                tabTitle = "${match.homeTeam?.score}:${match.awayTeam?.score}",
                match = match,
                index = index
            )

            // Notifying after each added page lets the TabLayout create the tab at this index
            // before its text is set on the next line.
            adapter.notifyDataSetChanged()
            holder.tabs.getTabAt(index)?.text = adapter.getPageTitle(index)

            if (match.id == activeMatchID) {
                activeIndex = index
            }
        }

        adapter.notifyDataSetChanged()

        holder.pager.currentItem = activeIndex
    }

    /**
     * Builds one bar per page from adapter.matches. The result type picks the color, and
     * adapter.getBarHeightAt(i, code) gives the height from the point of view of the team selected
     * by code. Any other type gets a white bar of height 0.
     */
    private fun invalidateBarChart(
        adapter: LastMatchViewPagerAdapter,
        holder: LastMatchHolder,
        code: Int
    ) {
        val xyData = ArrayList<Data>(adapter.matches.size)

        val colors = ArrayList<Int>(adapter.matches.size)

        // Lost matches are drawn below the axis
        for (i in 0 until adapter.matches.size) {
            when (adapter.getTabTypeAt(i)) {
                TabTypeEnum.DRAW -> {
                    colors.add(ContextCompat.getColor(context!!, R.color.matchDefault))
                    xyData.add(
                        Data(
                            i.toFloat(),
                            adapter.getBarHeightAt(i, code)
                        )
                    )
                }
                TabTypeEnum.LOSE -> {
                    colors.add(ContextCompat.getColor(context!!, R.color.matchLose))
                    xyData.add(
                        Data(
                            i.toFloat(),
                            -adapter.getBarHeightAt(i, code)
                        )
                    )
                }
                TabTypeEnum.WIN -> {
                    colors.add(ContextCompat.getColor(context!!, R.color.matchWin))
                    xyData.add(
                        Data(
                            i.toFloat(),
                            adapter.getBarHeightAt(i, code)
                        )
                    )
                }
                else -> {
                    colors.add(ContextCompat.getColor(context!!, R.color.colorWhite))
                    xyData.add(Data(i.toFloat(), 0f))

                }
            }

        }

        // A chart that is shown only needs new data. Otherwise the axes, offsets, touch,
        // description and legend are set up first, with the left axis fixed to -4..4 so losses and
        // wins share one baseline.
        if (holder.matchChart.isShown) {
            setData(xyData, colors, holder.matchChart)
        } else {
            val xAxis = holder.matchChart.xAxis
            xAxis.isEnabled = false

            val leftAxis = holder.matchChart.axisLeft
            leftAxis.isEnabled = false
            leftAxis.setAxisMaxValue(4f)
            leftAxis.setAxisMinValue(-4f)

            val rightAxis = holder.matchChart.axisRight
            rightAxis.isEnabled = false

            holder.matchChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            holder.matchChart.setTouchEnabled(false)
            holder.matchChart.description.isEnabled = false
            holder.matchChart.legend.isEnabled = false

            setData(xyData, colors, holder.matchChart)
        }
    }

    /**
     * Turns each point into one BarEntry. If the chart already has a data set, its values and
     * colors are replaced so the existing BarData is kept. Otherwise a new set is created with
     * values hidden and a bar width of 0.65. Both paths animate for 300 ms and redraw.
     */
    private fun setData(data: ArrayList<Data>, colors: ArrayList<Int>, chart: BarChart) {
        val entries = data.map {
            BarEntry(
                it.xValue,
                it.yValue
            )
        }

        val dataSet: BarDataSet

        if (chart.data != null && chart.data.dataSetCount > 0) {
            dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
            dataSet.values = entries
            dataSet.colors = colors
            chart.animateY(300)
            chart.invalidate()
        } else {
            dataSet = BarDataSet(entries, "")

            dataSet.colors = colors
            dataSet.setDrawValues(false)
            val barData = BarData(dataSet)
            barData.barWidth = 0.65f
            chart.animateY(300)
            chart.data = barData
            chart.invalidate()
        }

    }

    /**
     * Only onStartUpdate reads this state.
     */
    fun setState(state: MatchStateEnum) {
        matchState = state
    }

    /**
     * Clears the presenter's disposables. onStartUpdate starts the timer polling again, but only
     * for a live match.
     */
    fun onStopUpdate() {
        presenter.disposables.clear()
    }

    /**
     * Timer polling starts only when setState has recorded MATCH_LIVE. Any other state leaves
     * updates stopped.
     */
    fun onStartUpdate() {
        if (matchState == MatchStateEnum.MATCH_LIVE) {
            presenter.getStatisticMatchByTimer(matchId)
        }
    }

    /**
     * One chart point: x is the page index, and y is the bar height, which is negative for a lost
     * match.
     */
    private inner class Data(var xValue: Float, var yValue: Float)
}
