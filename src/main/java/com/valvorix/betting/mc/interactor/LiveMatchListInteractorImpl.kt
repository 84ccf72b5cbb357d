/*
 * Loads the live match list of a match center screen and turns it into screen states. A full load
 * or a reload fetches live matches for the selected sport, and for football also upcoming matches
 * and an ad, in parallel. The result is stored as the current pair of models and converted by the
 * data helper together with the kinds of sports. Local edits such as hiding blocks or toggling
 * favorites start from that stored pair, write the helper's result back and emit a new state, so
 * they rely on a load having filled it first. A progress flag stays raised while a load that shows
 * a progress state is running.
 */
package com.valvorix.betting.mc.interactor

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.EmptyFavoritesException
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractor
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mc.helper.MatchCenterDataHelper
import com.valvorix.betting.mc.model.LiveMatchListStateModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.mc.repository.MatchCenterRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveMatchListInteractorImpl(
        private val mcRepository: MatchCenterRepository,
        private val adsRepository: AdsRepository,
        private val favoritesRepository: FavoritesRepository,
        private val userRepository: UserRepository,
        private val dataHelper: MatchCenterDataHelper,
        private val kindOfSportsInteractor: KindOfSportsInteractor,
        private val utils: PreferenceUtils
) : LiveMatchListInteractor {

    /**
     * Read by hasProgress and set only inside addProgress, so reloads without progress and the
     * polling in updateLiveMatches leave it unchanged.
     */
    private var isProgress = false
    /**
     * Holds the last pair of tours-with-favorites and upcoming matches that was loaded or edited.
     * It starts as two empty models, which makes the local favorite changes return nothing until a
     * load succeeds.
     */
    private var currentModel = Pair(
            MatchCenterToursWithFavoritesModel.emptyModel(),
            MatchCenterUpcomingMatchesModel.emptyModel()
    )

    /**
     * A null code picks the football source and any other code picks the non-football source for
     * that sport. Any error, including a repository failure, becomes one state with an empty item
     * list and the error, emitted after the progress state, so the stream completes instead of
     * failing.
     */
    override fun cleanDataLoad(startSportCode: String?): Flowable<LiveMatchListStateModel> =
            cleanLoadSource(startSportCode)
                    .addProgress(withKinds = false)
                    .onErrorReturn { LiveMatchListStateModel(currentScreenItems = listOf(), error = it) }

    /**
     * The selected sport is read when this function is called, not at subscription. With
     * withProgress, a progress state built from the current kinds of sports comes first. An error
     * ends in one empty-list state that carries the error.
     */
    override fun reloadSelectedSport(withProgress: Boolean): Flowable<LiveMatchListStateModel> =
            reloadKindOfSport(kindOfSportsInteractor.getSelectedKindOfSport())
                    .run {
                        if (withProgress) addProgress(withKinds = true)
                        else this
                    }.onErrorReturn { LiveMatchListStateModel(currentScreenItems = listOf(), error = it) }


    /**
     * The selection is updated inside fromCallable, so it happens at subscription and before
     * reloadSelectedSport reads it. The value the update returns is ignored.
     */
    override fun kindOfSportSelected(selectedKindOfSport: KindOfSportModel): Flowable<LiveMatchListStateModel> =
            Flowable.fromCallable { kindOfSportsInteractor.updateKindOfSportsModel(selectedKindOfSport) }
                    .flatMap { reloadSelectedSport(true) }

    override fun kindOfSportSelected(sportId: String): Flowable<LiveMatchListStateModel> =
            Flowable.fromCallable { kindOfSportsInteractor.updateKindOfSportsModel(sportId) }
                    .flatMap { reloadSelectedSport(true) }

    private fun reloadKindOfSport(model: KindOfSportModel): Flowable<LiveMatchListStateModel> =
            if (model.football) updateFootball() else updateNotFootballKindOfSport()

    /**
     * The interval fires at once and then every configured number of seconds on the io scheduler.
     * With 30, reloads start at 0, 30 and 60 seconds, and switchMap drops a reload that is still
     * running when the next tick comes. The selected sport is read again at each tick. No error
     * mapping is applied here, so a failed reload reaches the subscriber as an error and ends the
     * polling.
     */
    override fun updateLiveMatches(): Flowable<LiveMatchListStateModel> =
            Flowable.fromCallable { utils.getMatchesUpdateIntervalSeconds() }.flatMap { updateIntervalSeconds ->
                Flowable.interval(0, updateIntervalSeconds, TimeUnit.SECONDS, Schedulers.io())
                        .switchMap { reloadKindOfSport(kindOfSportsInteractor.getSelectedKindOfSport()) }
            }

    /**
     * The helper derives a new pair from the stored one. It is saved before conversion so that
     * later edits build on it.
     */
    override fun hideUpcomingBlock(hide: Boolean): Single<LiveMatchListStateModel> =
            Single.fromCallable { dataHelper.hideUpcomingBlock(hide, currentModel) }
                    .doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }

    override fun hideFavOrTournamentBlock(
            hide: Boolean,
            sportsId: String,
            parentSportsId: String,
            withFavorites: Boolean
    ): Single<LiveMatchListStateModel> =
            Single.fromCallable {
                // Same save-then-convert flow as hideUpcomingBlock, with the block chosen by
                // parentSportsId and withFavorites.
                dataHelper.hideFavOrTournamentBlock(hide, parentSportsId, withFavorites, currentModel)
            }.doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }

    /**
     * Changes only the stored model and makes no repository call. Emptiness is checked when this
     * function is called, so if both halves are empty at that moment the Maybe completes without a
     * state, even if a load finishes before subscription.
     */
    override fun changeLocalTournamentFavorites(
            sportsId: String,
            favorite: Boolean
    ): Maybe<LiveMatchListStateModel> =
            if (isCurrentModelEmpty()) Maybe.empty()
            else Maybe.fromCallable { dataHelper.changeTournamentFavoriteValue(sportsId, favorite, currentModel) }
                    .doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }

    /**
     * Local-only change for a match: true adds it and false removes it under parentId in the
     * stored model. It returns the same empty result when nothing is loaded.
     */
    override fun changeLocalMatchFavorites(
            favorite: Boolean,
            sportsId: String,
            parentId: String
    ): Maybe<LiveMatchListStateModel> =
            if (isCurrentModelEmpty()) Maybe.empty()
            else Maybe.fromCallable {
                if (favorite) dataHelper.addMatchFavorites(sportsId, parentId, currentModel)
                else dataHelper.removeMatchFavorites(sportsId, parentId, currentModel)
            }
                    .doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }

    /**
     * The repository call runs first. Only when it succeeds is the flag changed in the stored
     * model and a state emitted.
     */
    override fun changeTournamentFavorites(
            sportsId: String,
            favorite: Boolean
    ): Single<LiveMatchListStateModel> =
            if (favorite) {
                favoritesRepository.addFavorites(
                        sportsId,
                        UserFavoriteType.TOURNAMENT
                )
            } else {
                favoritesRepository.removeFavorites(
                        sportsId,
                        UserFavoriteType.TOURNAMENT
                )
            }.map { dataHelper.changeTournamentFavoriteValue(sportsId, favorite, currentModel) }
                    .doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }
                    .onErrorReturn {
                        //Возврат на ошибку
                        dataHelper.changeTournamentFavoriteValue(sportsId, !favorite, currentModel)
                        // On a failure anywhere in the chain, the helper is called with the
                        // opposite flag against the stored pair and its return value is not kept.
                        // The stored pair is then passed into updateCurrentModel, which replaces
                        // it with a copy of itself.
                        updateCurrentModel(currentModel)
                        // The emitted state carries the error after checkErrors, so an
                        // empty-favorites failure with no user becomes NotAuthException.
                        dataHelper.convertLiveModelToStateModel(currentModel, checkErrors(it), kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
                    }

    /**
     * The repository add or remove runs first, and then the helper applies the change to the
     * stored pair. On failure, changeMatchFavoritesBack is called with the opposite flag and the
     * state carries the checked error, as in changeTournamentFavorites.
     */
    override fun changeMatchFavorites(
            favorite: Boolean,
            sportsId: String,
            parentId: String
    ): Single<LiveMatchListStateModel> =
            (if (favorite) addMatchFavorites(sportsId, parentId)
            else removeMatchFavorites(sportsId, parentId))
                    .doOnSuccess { updateCurrentModel(it) }
                    .map { dataHelper.convertLiveModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }
                    .onErrorReturn {
                        //Возврат на ошибку
                        dataHelper.changeMatchFavoritesBack(sportsId, parentId, !favorite, currentModel)
                        updateCurrentModel(currentModel)
                        dataHelper.convertLiveModelToStateModel(currentModel, checkErrors(it), kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
                    }

    override fun hasProgress(): Boolean = isProgress

    /**
     * Pair.copy makes a new Pair that holds the same two model objects, so changes a helper makes
     * to those objects are also seen through currentModel.
     */
    private fun updateCurrentModel(pair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>) {
        currentModel = pair.copy()

    }

    /**
     * True only when both halves are empty. A non-football load stores an empty upcoming model, so
     * for those sports the live half alone decides.
     */
    private fun isCurrentModelEmpty(): Boolean =
            currentModel.first.isEmpty && currentModel.second.isEmpty

    /**
     * The kinds of sports load runs alongside the matches, and the combiner drops its value. A
     * failure there is logged and replaced by an empty model so it cannot fail the load, but a
     * failure of the matches source still does.
     */
    private fun cleanLoadSource(startSportCode: String?): Flowable<LiveMatchListStateModel> {
        val matchesSource =
                if (startSportCode != null) getCleanNonFootballSource(startSportCode)
                else getCleanFootballSource()
        return matchesSource
                .zipWith(kindOfSportsInteractor.getKindsOfSports(startSportCode).onErrorReturn {
                    AppLogger.error(it)
                    KindsOfSportsModel()
                })
                { livesMatchPair, _ -> handleResult(livesMatchPair) }
                .toFlowable()
    }

    /**
     * Saves the pair before converting it with clearError set to true, so every successful load
     * becomes the base for later local edits.
     */
    private fun handleResult(
            data: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): LiveMatchListStateModel {
        updateCurrentModel(data)
        return dataHelper.convertLiveModelToStateModel(data, clearError = true, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
    }

    /**
     * isProgress is true from subscribe until the source completes, fails or is cancelled. The leading progress
     * state is built when this function is called, not when the stream is subscribed.
     */
    private fun Flowable<LiveMatchListStateModel>.addProgress(withKinds: Boolean): Flowable<LiveMatchListStateModel> =
            doOnSubscribe { isProgress = true }
                    .doFinally { isProgress = false }
                    .startWith(dataHelper.getFullProgressLiveMatchesStateModel(if (withKinds) kindOfSportsInteractor.getKindsOfSportsModel() else null))

    /**
     * The three requests run in parallel on the io scheduler. A failed upcoming request is logged
     * and replaced by an empty model, while a failure of live matches or ads fails the whole
     * Single. The ad value is only waited for and never goes into the pair.
     */
    private fun getCleanFootballSource(): Single<Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>> =
            Single.zip(
                    mcRepository.getFootballLiveMatchesWithFavorites(TimeUtils.currentMCFormatDate())
                            .subscribeOn(Schedulers.io()),
                    mcRepository.getFootballUpcomingMatches()
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn {
                                AppLogger.error(it)
                                MatchCenterUpcomingMatchesModel.emptyModel()
                            },
                    loadAdsIfNeed().subscribeOn(Schedulers.io())
            ) { liveMatchesData: MatchCenterToursWithFavoritesModel,
                upcomingMatches: MatchCenterUpcomingMatchesModel,
                _ ->
                dataHelper.addMatchStatAndParentId(liveMatchesData)
                // Both models get match stats and parent ids from the helper before they are
                // paired. The helper's return values are not used.
                dataHelper.addMatchStatAndParentId(upcomingMatches)
                liveMatchesData to upcomingMatches
            }

    /**
     * Requests LIVE_PAGE_SIZE live matches, which is 10, for the given sport, in parallel with the
     * ad load. The second half of the pair is always an empty upcoming model.
     */
    private fun getCleanNonFootballSource(
            startSportCode: String
    ): Single<Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>> =
            Single.zip(
                    mcRepository.getNonFootballLiveMatches(
                            startSportCode,
                            TimeUtils.currentMCFormatDate(),
                            LIVE_PAGE_SIZE
                    ),
                    loadAdsIfNeed().subscribeOn(Schedulers.io())
            )
            { matchesData, _ ->
                matchesData to MatchCenterUpcomingMatchesModel.emptyModel()
            }


    /**
     * Reuses the full football source, so each football reload also runs the ad check.
     */
    private fun updateFootball(): Flowable<LiveMatchListStateModel> =
            getCleanFootballSource()
                    .map {
                        // updateData gets the previous stored pair before handleResult overwrites
                        // it, so these two steps must stay in this order. The return value of
                        // updateData is ignored.
                        dataHelper.updateData(it, currentModel)
                        handleResult(it)
                    }
                    .toFlowable()

    /**
     * Requests only the live matches for the selected sport id, with no ad load. The result
     * replaces the stored pair with an empty upcoming half.
     */
    private fun updateNotFootballKindOfSport(): Flowable<LiveMatchListStateModel> =
            mcRepository.getNonFootballLiveMatches(
                    kindOfSportsInteractor.getSelectedKindOfSport().id,
                    TimeUtils.currentMCFormatDate(),
                    LIVE_PAGE_SIZE
            ).map {
                handleResult(it to MatchCenterUpcomingMatchesModel.emptyModel())
            }.toFlowable()


    /**
     * Always emits one value so the zips can complete. An ad is requested only when the user
     * should see ads and the helper has none loaded; otherwise an AdsErrorModel is emitted. A
     * failed ad request is not caught here, so it fails the calling zip.
     */
    private fun loadAdsIfNeed(): Single<AdsModel> =
            Single.fromCallable { userRepository.isShowAds }
                    .flatMap {
                        if (it && !dataHelper.isAdLoaded()) {
                            adsRepository.loadAdCacheFirst(
                                    AdsPlacement.MATCH_MC_RATING_BAND
                            ).doOnSuccess {
                                // The loaded ad goes to the helper, whose isAdLoaded result is
                                // checked above on later loads.
                                dataHelper.saveAdsModel(it)
                            }
                        } else Single.just(AdsErrorModel())
                    }

    /**
     * tournamentId is passed to the helper as the parent id of the match, after the repository add
     * succeeds.
     */
    private fun addMatchFavorites(
            sportsId: String,
            tournamentId: String
    ): Single<Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>> =
            favoritesRepository.addFavorites(
                    sportsId,
                    UserFavoriteType.MATCH
            ).map { dataHelper.addMatchFavorites(sportsId, tournamentId, currentModel) }

    private fun removeMatchFavorites(
            sportsId: String,
            parentId: String
    ): Single<Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>> =
            favoritesRepository.removeFavorites(
                    sportsId,
                    UserFavoriteType.MATCH
            ).map { dataHelper.removeMatchFavorites(sportsId, parentId, currentModel) }

    /**
     * Turns an EmptyFavoritesException into NotAuthException only when userRepository has no user.
     * Any other error passes through unchanged.
     */
    private fun checkErrors(error: Throwable) =
            if (error is EmptyFavoritesException && userRepository.user == null) NotAuthException() else error

    companion object {
        // Number of live matches requested for non-football sports
        private const val LIVE_PAGE_SIZE = 10
    }
}
