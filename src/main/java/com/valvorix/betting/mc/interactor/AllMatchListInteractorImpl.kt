/*
 * Builds the match center's all-matches screen state as RxJava streams. It loads a date's matches
 * for the chosen sport together with an optional ad, and applies favorite and tournament-block
 * edits on top of them. Every load or edit runs through MatchCenterDataHelper, and its result is
 * stored in currentModel, the one shared snapshot that later edits and periodic refreshes build
 * on. A load has to finish first, because the local edit methods emit nothing while currentModel
 * is still empty. isProgress marks a running progress-wrapped load so that reloadSelectedSport can
 * skip an overlapping reload.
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
import com.valvorix.betting.mc.helper.MatchCenterDataHelper
import com.valvorix.betting.mc.model.AllMatchListStateModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.isTournamentEmpty
import com.valvorix.betting.mc.repository.MatchCenterRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Apart from the injected collaborators, the only mutable state is currentModel and isProgress,
 * and every method below reads or writes them.
 */
internal class AllMatchListInteractorImpl(
    private val mcRepository: MatchCenterRepository,
    private val adsRepository: AdsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val kindOfSportsInteractor: KindOfSportsInteractor,
    private val utils: PreferenceUtils,
    private val dataHelper: MatchCenterDataHelper
) : AllMatchListInteractor {

    /**
     * Starts as emptyModel, so isCurrentModelEmpty blocks local edits until the first load stores
     * a result. Most writes go through updateCurrentModel, but hideFavOrTournamentBlock assigns a
     * copy directly.
     */
    private var currentModel: MatchCenterToursWithFavoritesModel = MatchCenterToursWithFavoritesModel.emptyModel()
    /**
     * True from the moment an addProgress-wrapped source is subscribed until it completes, errors
     * or is cancelled. hasProgress and reloadSelectedSport read it.
     */
    private var isProgress: Boolean = false

    override fun hasProgress(): Boolean = isProgress

    /**
     * A null sportId takes the football source, and any other value takes the non-football source.
     * It first emits a full-progress model with no sports list, then the data. Any failure becomes
     * a state with empty items that carries the error.
     */
    override fun cleanDataLoad(selectedDate: String, sportId: String?): Flowable<AllMatchListStateModel> {
        return cleanLoadSource(selectedDate, sportId)
            .addProgress(false)
            .onErrorReturn { AllMatchListStateModel(currentScreenItems = listOf(), error = it) }
    }

    /**
     * Re-applies the selected sport, then reloads that sport's matches for the date.
     */
    override fun reloadSelectedSport(date: String, withProgress: Boolean): Flowable<AllMatchListStateModel> {
        val selectedKindOfSport = kindOfSportsInteractor.getSelectedKindOfSport()
        // The selected sport is read when the method is called, but updateKindOfSportsModel runs
        // only when the stream is subscribed.
        val observable = Flowable
            .fromCallable { kindOfSportsInteractor.updateKindOfSportsModel(selectedKindOfSport) }
            .flatMap { getMatchesWithFavoritesByDate(date) }
        return when {
            // isProgress is checked at call time, so a reload requested during a running progress
            // load emits nothing at all. The non-progress branch never sets isProgress.
            isProgress -> Flowable.empty<AllMatchListStateModel>()
            withProgress -> observable.addProgress(true)
            else -> observable
        }.onErrorReturn { AllMatchListStateModel(currentScreenItems = listOf(), error = it) }
    }

    /**
     * addProgress is called inside flatMap, after updateKindOfSportsModel has run, so the progress
     * model already holds the new sports list. There is no onErrorReturn here, so errors reach the
     * subscriber.
     */
    override fun kindOfSportSelected(selectedKindOfSport: KindOfSportModel, date: String): Flowable<AllMatchListStateModel> {
        return Flowable
            .fromCallable { kindOfSportsInteractor.updateKindOfSportsModel(selectedKindOfSport) }
            .flatMap { getMatchesWithFavoritesByDate(date).addProgress(true) }
    }

    /**
     * Same flow as the model overload, but the sport is identified by its id.
     */
    override fun kindOfSportSelected(sportId: String, date: String): Flowable<AllMatchListStateModel> {
        return Flowable
            .fromCallable { kindOfSportsInteractor.updateKindOfSportsModel(sportId) }
            .flatMap { getMatchesWithFavoritesByDate(date).addProgress(true) }
    }

    /**
     * The startWith argument is evaluated when addProgress is called, not at subscription, so the
     * sports list in the progress model is the one present at that moment. With withProgress
     * false, the progress model is built with a null list.
     */
    private fun Flowable<AllMatchListStateModel>.addProgress(withProgress: Boolean): Flowable<AllMatchListStateModel> =
        this
            .doOnSubscribe { isProgress = true }
            .doFinally { isProgress = false }
            .startWith(
                dataHelper.getFullProgressAllMatchesStateModel(
                    if (withProgress) kindOfSportsInteractor.getKindsOfSportsModel() else null
                )
            )

    /**
     * The three Singles run in parallel on the io scheduler, and only the matches result is kept.
     * If any of the three fails, the zip fails and the caller's onErrorReturn turns that into an
     * error state. A non-null sportName selects the non-football source.
     */
    private fun cleanLoadSource(pickTime: String, sportName: String?): Flowable<AllMatchListStateModel> {
        return Single.zip(
            loadAdsIfNeed().subscribeOn(Schedulers.io()),
            kindOfSportsInteractor.getKindsOfSports(sportName).subscribeOn(Schedulers.io()),
            sportName?.let {
                getCleanNonFootballSource(pickTime, sportName).subscribeOn(Schedulers.io())
            } ?: getCleanFootballSource(pickTime).subscribeOn(Schedulers.io()),
            { _, _, matchesData -> matchesData }
        ).map { toursWithFavorites ->
            val model = dataHelper.addMatchStatAndParentId(toursWithFavorites)
            // The stored snapshot must be updated before conversion so that later favorite edits
            // and updateAllMatches merges start from this load.
            updateCurrentModel(model)
            dataHelper.convertModelToStateModel(model, null, true, kindOfSportsInteractor.getKindsOfSportsModel())
        }
            .toFlowable()
    }

    private fun getCleanNonFootballSource(pickTime: String, sportName: String): Single<MatchCenterToursWithFavoritesModel> =
        mcRepository.getNonFootballAllMatches(sportName, pickTime, 10)

    private fun getCleanFootballSource(pickTime: String): Single<MatchCenterToursWithFavoritesModel> =
        mcRepository.getFootballAllMatchesWithFavorites(pickTime)


    /**
     * Works like cleanLoadSource, but the source follows the currently selected sport and the
     * sports list is not fetched again.
     */
    private fun getMatchesWithFavoritesByDate(pickTime: String): Flowable<AllMatchListStateModel> {
        return Single.zip(
            loadAdsIfNeed().subscribeOn(Schedulers.io()),
            getMatchesSource(pickTime).subscribeOn(Schedulers.io()),
            { _, matchesData -> matchesData }
        ).map {
            val model = dataHelper.addMatchStatAndParentId(it)
            updateCurrentModel(model)
            dataHelper.convertModelToStateModel(model, null, true, kindOfSportsInteractor.getKindsOfSportsModel())
        }
            .toFlowable()
    }

    private fun getMatchesSource(pickTime: String): Single<MatchCenterToursWithFavoritesModel> {
        // The selected sport is read each time this method is called. Because updateAllMatches
        // calls it on every tick, polling follows sport changes.
        val kindOfSport = kindOfSportsInteractor.getSelectedKindOfSport()
        return if (kindOfSport.football) mcRepository.getFootballAllMatchesWithFavorites(pickTime)
        else mcRepository.getNonFootballAllMatches(kindOfSport.id, pickTime, 10)
    }

    /**
     * isShowAds is read at subscription. An ad is loaded only when ads are allowed and the helper
     * holds none yet, and it is then stored with saveAdsModel. In every other case an
     * AdsErrorModel is returned, so the zips still get a value.
     */
    private fun loadAdsIfNeed(): Single<AdsModel> {
        return Single.fromCallable { userRepository.isShowAds }
            .flatMap { if (it && !dataHelper.isAdLoaded()) adsRepository.loadAdCacheFirst(AdsPlacement.MATCH_MC_RATING_BAND).doOnSuccess(dataHelper::saveAdsModel) else Single.just(AdsErrorModel()) }
    }

    /**
     * The interval is read once at subscription, and the first tick fires immediately because the
     * initial delay is 0. switchMap drops a request that is still running when the next tick
     * arrives. Nothing here catches errors, so an error from any request ends the stream.
     */
    override fun updateAllMatches(date: String): Flowable<AllMatchListStateModel> {
        return Flowable.fromCallable { utils.getMatchesUpdateIntervalSeconds() }
            .flatMap { Flowable.interval(0, it, TimeUnit.SECONDS) }
            .switchMap {
                getMatchesSource(date)
                .map { model ->
                    val modelWithStat = dataHelper.addMatchStatAndParentId(model)
                    // The lock covers reading currentModel, merging the fresh data into it and
                    // writing it back. The favorite edits lock the same object, so they cannot
                    // interleave with this merge.
                    val updatedModel = synchronized(this) {
                        dataHelper.updateData(modelWithStat, currentModel).also { updateCurrentModel(it) }
                    }
                    dataHelper.convertModelToStateModel(updatedModel, null, true, kindOfSportsInteractor.getKindsOfSportsModel())
                }
                .toFlowable()
        }
    }

    /**
     * When the tournament for parentSportsId has no matches in currentModel yet, its matches are
     * fetched and isHide is not used. Otherwise the block's hidden state is toggled locally
     * without a network call.
     */
    override fun hideFavOrTournamentBlock(
        isHide: Boolean,
        parentId: String,
        parentSportsId: String,
        date: String
    ): Flowable<AllMatchListStateModel> {
        return if (currentModel.isTournamentEmpty(parentSportsId))
            getTournamentMatchesByDate(date, parentId, parentSportsId)
        else
            Single
                .fromCallable {
                    dataHelper.hideFavOrTournamentBlock(isHide, parentSportsId, currentModel)
                }
                .doOnSuccess { currentModel = it.copy() }
                .map { dataHelper.convertModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }
                .toFlowable()
    }

    /**
     * Changes only local state, with no server call. It completes empty when nothing has been
     * loaded.
     */
    override fun changeLocalTournamentFavorites(sportsId: String, isFavorite: Boolean): Maybe<AllMatchListStateModel> {
        return when {
            isCurrentModelEmpty() -> Maybe.empty()
            else -> Maybe.fromCallable {
                synchronized(this) {
                    dataHelper.changeTournamentFavoriteValue(sportsId, isFavorite, currentModel).also { updateCurrentModel(it) }
                }
            }
                .map { dataHelper.convertModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }
        }
    }

    /**
     * The local model changes only after the server call succeeds, under the same lock as the
     * other edits. On failure, the opposite favorite value is applied to currentModel, and the
     * state is built from currentModel together with the error after it passes through
     * checkErrors.
     */
    override fun changeTournamentFavorites(sportsId: String, isFavorite: Boolean): Single<AllMatchListStateModel> {
        return (if (isFavorite) favoritesRepository.addFavorites(sportsId, UserFavoriteType.TOURNAMENT)
        else favoritesRepository.removeFavorites(sportsId, UserFavoriteType.TOURNAMENT))
            .map {
                val model = synchronized(this) {
                    dataHelper.changeTournamentFavoriteValue(sportsId, isFavorite, currentModel).also { updateCurrentModel(it) }
                }
                dataHelper.convertModelToStateModel(model, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
            .onErrorReturn {
                dataHelper.changeTournamentFavoriteValue(sportsId, !isFavorite, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, it.checkErrors(), kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
    }

    /**
     * Same pattern as changeTournamentFavorites: a server call, then a locked local update, and on
     * failure the opposite value is applied through changeMatchFavoritesBack and the error state
     * is emitted.
     */
    override fun changeMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String): Single<AllMatchListStateModel> {
        return (if (isFavorite) addMatchFavorites(sportsId, parentSportsId)
        else removeMatchFavorites(sportsId, parentSportsId))
            .map { dataHelper.convertModelToStateModel(it, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel()) }
            .onErrorReturn {
                dataHelper.changeMatchFavoritesBack(sportsId, parentSportsId, !isFavorite, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, it.checkErrors(), kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
    }

    override fun changeLocalMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String): Maybe<AllMatchListStateModel> {
        return if (isFavorite) addLocalMatchFavorites(sportsId, parentSportsId)
        else removeLocalMatchFavorites(sportsId, parentSportsId)
    }

    /**
     * sportsId is the match's id, and tournamentId is passed to the helper as the parent the match
     * belongs to.
     */
    private fun addMatchFavorites(sportsId: String, tournamentId: String): Single<MatchCenterToursWithFavoritesModel> =
        favoritesRepository.addFavorites(sportsId, UserFavoriteType.MATCH)
            .map { synchronized(this) { dataHelper.addMatchFavorites(sportsId, tournamentId, currentModel).also { updateCurrentModel(it) } } }

    private fun removeMatchFavorites(sportsId: String, parentSportsId: String): Single<MatchCenterToursWithFavoritesModel> =
        favoritesRepository.removeFavorites(sportsId, UserFavoriteType.MATCH)
            .map { synchronized(this) { dataHelper.removeMatchFavorites(sportsId, parentSportsId, currentModel).also { updateCurrentModel(it) } } }

    /**
     * Local-only counterpart of addMatchFavorites, which completes empty before the first load.
     */
    private fun addLocalMatchFavorites(sportsId: String, tournamentId: String): Maybe<AllMatchListStateModel> {
        return when {
            isCurrentModelEmpty() -> Maybe.empty()
            else -> Maybe.fromCallable {
                synchronized(this) {
                    dataHelper.addMatchFavorites(sportsId, tournamentId, currentModel).also { updateCurrentModel(it) }
                }
            }.map { model ->
                dataHelper.convertModelToStateModel(model, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
        }
    }

    /**
     * Local-only counterpart of removeMatchFavorites, with the same empty-model guard.
     */
    private fun removeLocalMatchFavorites(sportsId: String, parentSportsId: String): Maybe<AllMatchListStateModel> {
        return when {
            isCurrentModelEmpty() -> Maybe.empty()
            else -> Maybe.fromCallable {
                synchronized(this) {
                    dataHelper.removeMatchFavorites(sportsId, parentSportsId, currentModel).also { updateCurrentModel(it) }
                }
            }
                .map { model ->
                    dataHelper.convertModelToStateModel(model, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
                }
        }
    }

    /**
     * First emits a part-progress state for this tournament, built from currentModel at call time.
     * It then adds the fetched matches into that tournament. On failure, the tournament is marked
     * hidden again and the error state is emitted.
     */
    private fun getTournamentMatchesByDate(
        date: String,
        tournamentId: String,
        tournamentSportsId: String
    ): Flowable<AllMatchListStateModel> {
        return mcRepository.getFootballTournamentMatches(date, tournamentId)
            .map {
                // The fetched matches get their stats and parent id tied to tournamentSportsId, so
                // they fit under the tournament they are inserted into.
                val tournamentMatches = dataHelper.addMatchStatAndParentId(it, tournamentSportsId)
                val model = dataHelper.addMatchesToTournament(tournamentMatches, tournamentSportsId, currentModel)
                updateCurrentModel(model)
                dataHelper.convertModelToStateModel(model, kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
            .onErrorReturn {
                dataHelper.changeTournamentHideValue(tournamentSportsId, true, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, it.checkErrors(), kindsOfSports = kindOfSportsInteractor.getKindsOfSportsModel())
            }
            .toFlowable()
            .startWith(dataHelper.getPartProgressStateModel(tournamentSportsId, currentModel))
    }

    /**
     * A logged-out user, meaning one whose user is null, gets a NotAuthException in place of
     * EmptyFavoritesException. Every other error passes through unchanged.
     */
    private fun Throwable.checkErrors(): Throwable =
        if (this is EmptyFavoritesException && userRepository.user == null) NotAuthException()
        else this

    /**
     * Stores model.copy() and not the instance passed in.
     */
    private fun updateCurrentModel(model: MatchCenterToursWithFavoritesModel) {
        currentModel = model.copy()
    }

    private fun isCurrentModelEmpty() = currentModel.isEmpty
}
