/*
 * Declares the data operations behind the match center lists and gives no implementation. Many
 * operations come in two overloads: one takes a single MatchCenterToursWithFavoritesModel, the
 * other a Pair of that model with a MatchCenterUpcomingMatchesModel. Each returns the same shape
 * it takes, so callers must use the returned value. The conversion and progress builders end the
 * chain: the single-model ones produce AllMatchListStateModel, and the Pair and live ones produce
 * LiveMatchListStateModel.
 */
package com.valvorix.betting.mc.helper

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.mc.model.AllMatchListStateModel
import com.valvorix.betting.mc.model.LiveMatchListStateModel
import com.valvorix.betting.mc.model.MatchCenterTourMatchListModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel

interface MatchCenterDataHelper {
    /**
     * It has no parameters, so any answer comes from state held by the implementation.
     */
    fun isAdLoaded(): Boolean
    /**
     * It returns nothing, so the model can only take effect through state the implementation
     * keeps.
     */
    fun saveAdsModel(model: AdsModel)
    fun hideFavOrTournamentBlock(
        isFav: Boolean,
        tourId: String,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    /**
     * Only this Pair form takes showFavoritesBlock, and it returns both models together.
     */
    fun hideFavOrTournamentBlock(
        isFav: Boolean,
        tourId: String,
        showFavoritesBlock: Boolean,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * Only a Pair form exists, because the single tours model does not carry a
     * MatchCenterUpcomingMatchesModel.
     */
    fun hideUpcomingBlock(
        showUpcomingBlock: Boolean,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * In every favorite overload tourId comes before matchId. Both are Strings, so swapping them
     * still compiles.
     */
    fun removeMatchFavorites(
        tourId: String,
        matchId: String,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun addMatchFavorites(
        tourId: String, matchId: String,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun removeMatchFavorites(
        tourId: String,
        matchId: String,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    fun addMatchFavorites(
        tourId: String,
        matchId: String,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * isSet carries the direction as a flag, while addMatchFavorites and removeMatchFavorites use
     * separate methods for each direction.
     */
    fun changeMatchFavoritesBack(
        tourId: String,
        matchId: String,
        isSet: Boolean,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun changeMatchFavoritesBack(
        tourId: String,
        matchId: String,
        isSet: Boolean,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * Only a single-model form exists. It takes a match list and the tourId as separate arguments.
     */
    fun addMatchesToTournament(
        matches: MatchCenterTourMatchListModel,
        tourId: String,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun changeTournamentFavoriteValue(
        tourId: String,
        isSet: Boolean,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun changeTournamentFavoriteValue(
        tourId: String,
        isSet: Boolean,
        dataPair: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * Only a single-model form exists, and its flag is isShow rather than isSet.
     */
    fun changeTournamentHideValue(
        tourId: String,
        isShow: Boolean,
        model: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    /**
     * Argument order matters: current comes first and updated second. The Pair overload names the
     * same slots localModel and apiModel.
     */
    fun updateData(
        current: MatchCenterToursWithFavoritesModel,
        updated: MatchCenterToursWithFavoritesModel
    ): MatchCenterToursWithFavoritesModel

    fun updateData(
        localModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
        apiModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>

    /**
     * kindsOfSports has no default but follows defaulted parameters, so a caller can skip e and
     * clearError only by naming it.
     */
    fun convertModelToStateModel(
        model: MatchCenterToursWithFavoritesModel,
        e: Throwable? = null,
        clearError: Boolean = false,
        kindsOfSports: KindsOfSportsModel
    ): AllMatchListStateModel

    /**
     * kindsOfSports may be null here, while convertModelToStateModel requires one.
     */
    fun getFullProgressAllMatchesStateModel(kindsOfSports: KindsOfSportsModel?): AllMatchListStateModel

    /**
     * Unlike the other builders of AllMatchListStateModel, it takes a tourId and no kindsOfSports.
     */
    fun getPartProgressStateModel(
        tourId: String,
        model: MatchCenterToursWithFavoritesModel
    ): AllMatchListStateModel

    /**
     * Unlike the all-matches conversion, kindsOfSports here defaults to null.
     */
    fun convertLiveModelToStateModel(
        model: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
        e: Throwable? = null,
        clearError: Boolean = false,
        kindsOfSports: KindsOfSportsModel? = null
    ): LiveMatchListStateModel

    /**
     * This is the live counterpart of getFullProgressAllMatchesStateModel, with the same nullable
     * kindsOfSports.
     */
    fun getFullProgressLiveMatchesStateModel(kindsOfSports: KindsOfSportsModel?): LiveMatchListStateModel

    /**
     * Three overloads share this name, and the argument's static type picks one: the tours model,
     * the upcoming model, or a tour match list with a tourId.
     */
    fun addMatchStatAndParentId(model: MatchCenterToursWithFavoritesModel): MatchCenterToursWithFavoritesModel

    fun addMatchStatAndParentId(model: MatchCenterUpcomingMatchesModel): MatchCenterUpcomingMatchesModel

    fun addMatchStatAndParentId(
        models: MatchCenterTourMatchListModel,
        tourId: String
    ): MatchCenterTourMatchListModel
}
