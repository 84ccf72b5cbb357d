/*
 * Builds the ordered list of statistic widgets shown for one match, preceded by an optional ad
 * item. getMatchStatistics loads the match, stores it in matchModel, then zips several repository
 * streams on the io scheduler into one CommonMatchStatisticModel and maps it to display items.
 * Which widgets appear, and in what order, comes from a JSON index filter read from
 * PreferenceUtils. The last combined model and the last index list are kept in fields, so the list
 * can be rebuilt or checked after the filter changes without reloading.
 */
package com.valvorix.betting.match.domain.interactor.match.statistics

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.match.data.model.BestPlayersItem
import com.valvorix.betting.match.data.model.GoalsConcededItem
import com.valvorix.betting.match.data.model.GoalsDelegateItem
import com.valvorix.betting.match.data.model.HistoryItem
import com.valvorix.betting.match.data.model.LastMatchesItem
import com.valvorix.betting.match.data.model.MatchStatisticItem
import com.valvorix.betting.match.data.model.PlaceInTheLeagueItem
import com.valvorix.betting.match.data.model.TotalGoalsItem
import com.valvorix.betting.match.domain.model.BandAdsModel
import com.valvorix.betting.match.domain.model.CommonMatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchStatisticTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.match.domain.model.TeamStatisticModel
import com.valvorix.betting.match.domain.model.TvLiveAdsModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.multiLet
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray

class MatchStatisticsInteractorImpl(
        private val matchRepository: MatchRepository,
        private val userRepository: UserRepository,
        private val adsRepository: AdsRepository,
        private val utils: PreferenceUtils) : MatchStatisticsInteractor {

    /**
     * Set only inside getMatchStatistics; every add method and reloadStatisticsIndexes read it, so
     * they must not run before a match has been emitted, or the lateinit access throws.
     */
    private lateinit var matchModel: MatchModel
    /**
     * Last combined model passed to either mapper; reloadStatisticsIndexes rebuilds from it, and
     * it starts empty until the first load completes.
     */
    private var matchStatisticModel: CommonMatchStatisticModel = CommonMatchStatisticModel()
    private val options by lazy {
        mapOf("include" to "team,tournament")
    }
    /**
     * Index order used by the most recent list build; checkStatisticsIndexUpdates compares the
     * current filter against it.
     */
    private val indexes: MutableList<Int> = mutableListOf()

    override fun getMatchStatistics(matchId: String): Flowable<List<DisplayableItem>> {
        return matchRepository.getMatch(matchId, options)
                .toFlowable(BackpressureStrategy.DROP)
                .flatMap {
                    // Stored before branching because getMatchTeamsStatistic reads matchModel
                    // inside its zip function, and the item constructors read it too.
                    matchModel = it
                    // Live and ended matches also fetch per-match statistics and use the
                    // four-source zip; any other state uses three sources.
                    if (isWidthStatistics(it))
                        getMatchWidthTeamStatistics(it)
                    else
                        getMatchTeamsStatistic(it)
                }
    }

    private fun getMatchTeamsStatistic(model: MatchModel): Flowable<List<DisplayableItem>> {
        val id = model.id ?: ""
        // zip emits only when each source has emitted, pairing them in order; getAdsSource always
        // yields a value, even with ads off, so it does not block the zip.
        return Observable.zip(
                getMatchTeamsStatisticData(id).subscribeOn(Schedulers.io()),
                getGoalsStat(id).subscribeOn(Schedulers.io()),
                getAdsSource(matchModel.wnLiveTv).subscribeOn(Schedulers.io()),
                Function3 { matchStat, totalGoalsModels, adsModel ->
                    CommonMatchStatisticModel(matchTeamsStatisticModel = matchStat,
                            totalGoals = totalGoalsModels,
                            adsModel = adsModel,
                            hasTvLive = matchModel.wnLiveTv)
                }
        ).toFlowable(BackpressureStrategy.LATEST)
                .map(this::mapMatchTeamsStatistic)
    }

    private fun getMatchWidthTeamStatistics(model: MatchModel): Flowable<List<DisplayableItem>> {
        val id = model.id ?: ""
        // Same as the teams-only path plus getMatchStatisticData as the first source, which feeds
        // index 0.
        return Observable.zip(
                getMatchStatisticData(id).subscribeOn(Schedulers.io()),
                getMatchTeamsStatisticData(id).subscribeOn(Schedulers.io()),
                getGoalsStat(id).subscribeOn(Schedulers.io()),
                getAdsSource(model.wnLiveTv).subscribeOn(Schedulers.io()),
                Function4 { matchStatistic, matchTeamsStatistic, totalGoalsModel, adsModel ->
                    CommonMatchStatisticModel(matchStatistic, matchTeamsStatistic, totalGoalsModel, adsModel = adsModel, hasTvLive = model.wnLiveTv)
                }
        ).toFlowable(BackpressureStrategy.LATEST)
                .map(this::mapMatchWidthTeamStatistics)
    }

    /**
     * Rebuilds the index list from the current preference into a fresh list, leaving the stored
     * indexes untouched, and reports true when it differs from the list last used to build items.
     */
    override fun checkStatisticsIndexUpdates(): Single<Boolean> {
        return Single.fromCallable {
            val newIndexes = mutableListOf<Int>()
            fillIndexes(newIndexes)
            indexes != newIndexes
        }
    }

    /**
     * Rebuilds from the cached model and cached match, with no network call; the empty list is
     * emitted first, so a subscriber sees a cleared list before the rebuilt one.
     */
    override fun reloadStatisticsIndexes(): Flowable<List<DisplayableItem>> {
        return Flowable.fromCallable<List<DisplayableItem>> {
            if (isWidthStatistics(matchModel))
                mapMatchWidthTeamStatistics(matchStatisticModel)
            else
                mapMatchTeamsStatistic(matchStatisticModel)
        }.startWithArray(emptyList())
    }

    private fun getMatchStatisticData(id: String) = matchRepository.getMatchStatistic(id)


    private fun getMatchTeamsStatisticData(id: String): Observable<MatchTeamsStatisticModel> {
        return matchRepository.getMatchTeamsStatistic(id, hashMapOf("include" to "player_team,player_team.player,tournament,match,match.team,odds"))
    }

    private fun getGoalsStat(id: String): Observable<MatchStatisticTotalGoalsModel> {
        return matchRepository.getGoalsStat(id, hashMapOf("include" to "team"))
    }

    /**
     * Both mappers cache the incoming model, put the ad item first when there is one, and then
     * append widgets in filter order, so the filter controls the on-screen order.
     */
    private fun mapMatchWidthTeamStatistics(matchStatisticModel: CommonMatchStatisticModel): MutableList<DisplayableItem> {
        val items = mutableListOf<DisplayableItem>()
        this.matchStatisticModel = matchStatisticModel
        getAdsModel(matchStatisticModel)?.let(items::add)
        // Example: a filter of [2,0] adds the last-matches items before the match statistic item.
        // Index 4 and any value outside the branches add nothing.
        getIndexes().forEach { index ->
            multiLet(matchStatisticModel.matchStatisticModel, matchStatisticModel.matchTeamsStatisticModel) { statistic, teams ->
                when (index) {
                    0 -> addMatchStatistic(statistic, items)
                    1 -> addHistory(teams, items)
                    2 -> addWidgetsLastMatches(teams, items)
                    3 -> addPlaceInTheLeague(teams, items)
                    // Total goals comes from the separate goals stream, not from the teams model,
                    // and is skipped when it is null.
                    5 -> addTotalGoalsWidget(matchStatisticModel.totalGoals, items)
                    6 -> addWidgetBestPlayers(teams, items)
                    7 -> addGoals(teams, items)
                    8 -> addConceded(teams, items)
                }
            }
        }
        return items
    }

    /**
     * An AdsErrorModel, which includes the ads-disabled case, gives no ad item. Otherwise the
     * TV-live flag picks the TvLiveAdsModel or BandAdsModel wrapper.
     */
    private fun getAdsModel(model: CommonMatchStatisticModel): DisplayableItem? {
        return if (model.adsModel is AdsErrorModel) null else if (model.hasTvLive) TvLiveAdsModel(model.adsModel) else BandAdsModel(model.adsModel)
    }

    private fun mapMatchTeamsStatistic(matchStatisticModel: CommonMatchStatisticModel): MutableList<DisplayableItem> {
        val items = mutableListOf<DisplayableItem>()
        this.matchStatisticModel = matchStatisticModel
        getAdsModel(matchStatisticModel)?.let(items::add)
        // Index 0 has no branch here, since this path has no per-match statistics. Each widget
        // needs a non-null teams model.
        getIndexes().forEach { index ->
            when (index) {
                1 -> {
                    matchStatisticModel.matchTeamsStatisticModel?.let { addHistory(it, items) }
                }
                2 -> matchStatisticModel.matchTeamsStatisticModel?.let { addWidgetsLastMatches(it, items) }
                3 -> matchStatisticModel.matchTeamsStatisticModel?.let { addPlaceInTheLeague(it, items) }
                5 -> {
                    // The teams model only gates this widget; its data is the separate totalGoals
                    // value.
                    matchStatisticModel.matchTeamsStatisticModel?.let { addTotalGoalsWidget(matchStatisticModel.totalGoals, items) }
                }
                6 -> matchStatisticModel.matchTeamsStatisticModel?.let { addWidgetBestPlayers(it, items) }
                7 -> matchStatisticModel.matchTeamsStatisticModel?.let { addGoals(it, items) }
                8 -> matchStatisticModel.matchTeamsStatisticModel?.let { addConceded(it, items) }
            }
        }
        return items
    }

    /**
     * Clears and refills the shared indexes field on each build, so checkStatisticsIndexUpdates
     * compares against the latest build.
     */
    private fun getIndexes(): List<Int> {
        indexes.clear()
        fillIndexes(indexes)
        return indexes
    }

    /**
     * utils.filterIndex is parsed as a JSON array of ints. An array of length 0, or of exactly 8,
     * expands to all nine values 0..8 in order. Any other length is used as given, duplicates
     * included, so [3,3] adds the league widget twice.
     */
    private fun fillIndexes(list: MutableList<Int>) {
        val jsonArray = JSONArray(utils.filterIndex)
        if (jsonArray.length() <= 0 || jsonArray.length() == 8)
            list.addAll(0..8)
        else for (i in 0 until jsonArray.length())
            list.add(jsonArray.getInt(i))
    }

    /**
     * Each widget is added only when both home and away data are present; otherwise it is silently
     * left out.
     */
    private fun addMatchStatistic(model: MatchStatisticModel, list: MutableList<DisplayableItem>) {
        if (model.homeTeam != null && model.awayTeam != null) list.add(MatchStatisticItem(model, matchModel))
    }

    private fun addPlaceInTheLeague(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        if (model.homeTeamStatistic?.tournamentStat != null
                && model.awayTeamStatistic?.tournamentStat != null)
            list.add(PlaceInTheLeagueItem(model, matchModel))
    }

    private fun addWidgetBestPlayers(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        if (!model.homeTeamStatistic?.playersStatistic.isNullOrEmpty()
                && !model.awayTeamStatistic?.playersStatistic.isNullOrEmpty())
            list.add(BestPlayersItem(model))
    }

    private fun addGoals(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        if (!model.homeTeamStatistic?.goalsStatistic.isNullOrEmpty()
                && !model.awayTeamStatistic?.goalsStatistic.isNullOrEmpty())
            list.add(GoalsDelegateItem(model))
    }

    private fun addConceded(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        if (!model.homeTeamStatistic?.concededStatistic.isNullOrEmpty()
                && !model.awayTeamStatistic?.concededStatistic.isNullOrEmpty()
        )
            list.add(GoalsConcededItem(model))
    }

    private fun addHistory(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        if (model.playsStatistic != null) list.add(HistoryItem(model, matchModel))
    }

    /**
     * Home is tagged 0 and away 1. Each side is added on its own, so a missing away team still
     * leaves the home item.
     */
    private fun addWidgetsLastMatches(model: MatchTeamsStatisticModel, list: MutableList<DisplayableItem>) {
        addWidgetLastMatches(model.homeTeamStatistic, 0, list)
        addWidgetLastMatches(model.awayTeamStatistic, 1, list)
    }

    private fun addWidgetLastMatches(model: TeamStatisticModel?, i: Int, list: MutableList<DisplayableItem>) {
        model?.let {
            list.add(LastMatchesItem(i, it, matchModel))
        }
    }

    private fun addTotalGoalsWidget(model: MatchStatisticTotalGoalsModel?, list: MutableList<DisplayableItem>) {
        model?.let {
            list.add(TotalGoalsItem(it, matchModel))
        }
    }

    /**
     * MATCH_LIVE or MATCH_ENDED selects the path with per-match statistics;
     * reloadStatisticsIndexes uses the same test to pick the mapper.
     */
    private fun isWidthStatistics(model: MatchModel) = model.state == MatchStateEnum.MATCH_LIVE || model.state == MatchStateEnum.MATCH_ENDED

    /**
     * The ads flag is read lazily, at subscription on the io scheduler. When ads are off, a plain
     * AdsErrorModel stands in, so the zip still completes.
     */
    private fun getAdsSource(hasTvStream: Boolean): Observable<AdsModel> {
        return Single.fromCallable { userRepository.isShowAds }
                .flatMapObservable { result: Boolean ->
                    (if (!result) Single.just<AdsModel>(AdsErrorModel()) else {
                        // Matches with a live TV stream use the TV placement; all others use the
                        // rating band placement.
                        if (hasTvStream)
                            adsRepository.loadAdCacheFirst(AdsPlacement.WN_LIVE_MATCH_TV)
                        else
                            adsRepository.loadAdCacheFirst(AdsPlacement.MATCH_MC_RATING_BAND)
                    }).toObservable()
                }
    }
}
