/*
 * Implements the favorites interactor by sending each change to the repository, then applying it
 * to a cached screen model through the data helper and converting that model to a state model.
 * getFavoritesList fills the cache, so it must emit data before any removal or match change runs;
 * each later success replaces the cache with the helper's result. On any error, including one
 * thrown by the helper or converter, each chain falls back to a helper call on the cached model
 * and returns a state model built with that error.
 */
package com.valvorix.betting.favorites.interactor

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.helper.FavoritesDataHelper
import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.favorites.model.FavoritesStateModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.repository.FavoritesRepository

import io.reactivex.Flowable
import io.reactivex.Single

class FavoritesInteractorImpl(
    private val favoritesRepository: FavoritesRepository,
    private val dataHelper: FavoritesDataHelper
) : FavoritesInteractor {

    /**
     * Cache shared by every chain; as a lateinit property, reading it before the first successful
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var currentModel: FavoritesScreenDataModel

    private fun updateCurrentModel(model: FavoritesScreenDataModel) {
        // Stores model.copy() rather than the instance that was passed in.
        currentModel = model.copy()
    }

    /**
     * Emits the progress state first, then one state built from the loaded data; the cache is set
     * before the conversion runs.
     */
    override fun getFavoritesList(userId: String): Flowable<FavoritesStateModel> =
        favoritesRepository.getFavoritesScreenData(userId)
            .doOnSuccess(::updateCurrentModel)
            .map(dataHelper::convertModelToStateModel)
            .toFlowable()
            .startWith(dataHelper.getProgress())

    /**
     * The position argument is used only on the error path, where it is handed to
     * returnTeamFavorites together with the cached model.
     */
    override fun removeTeamFavorites(model: TeamModel, position: Int): Single<FavoritesStateModel> =
        favoritesRepository.removeFavorites(model.id, UserFavoriteType.TEAM)
            .map { dataHelper.removeTeamFavorites(model, currentModel) }
            .doOnSuccess(::updateCurrentModel)
            .map(dataHelper::convertModelToStateModel)
            .onErrorReturn { error ->
                dataHelper.returnTeamFavorites(model, position, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, error)
            }

    /**
     * Same sequence as the team removal, with TOURNAMENT as the favorite type and the tournament
     * helpers.
     */
    override fun removeTourFavorites(model: NewTournamentModel, position: Int): Single<FavoritesStateModel> =
        favoritesRepository.removeFavorites(model.id, UserFavoriteType.TOURNAMENT)
            .map { dataHelper.removeTourFavorites(model, currentModel) }
            .doOnSuccess(::updateCurrentModel)
            .map(dataHelper::convertModelToStateModel)
            .onErrorReturn { error ->
                dataHelper.returnTourFavorites(model, position, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, error)
            }

    /**
     * On failure the helper is called with the opposite flag: a failed add (add = true) calls
     * changeMatchFavorites(sportsId, false, currentModel).
     */
    override fun changeMatchFavorites(add: Boolean, sportsId: String): Single<FavoritesStateModel> =
        (if (add) addMatchFavorites(sportsId) else removeMatchFavorites(sportsId))
            .doOnSuccess(::updateCurrentModel)
            .map(dataHelper::convertModelToStateModel)
            .onErrorReturn { error ->
                dataHelper.changeMatchFavorites(sportsId, !add, currentModel)
                updateCurrentModel(currentModel)
                dataHelper.convertModelToStateModel(currentModel, error)
            }

    /**
     * The helper's change runs only after the repository call succeeds, so a failed request leaves
     * the cache untouched before the error path runs.
     */
    private fun addMatchFavorites(sportsId: String): Single<FavoritesScreenDataModel> =
        favoritesRepository.addFavorites(sportsId, UserFavoriteType.MATCH)
            .map { dataHelper.changeMatchFavorites(sportsId, true, currentModel) }

    /**
     * Mirrors addMatchFavorites, passing false to the helper after the repository removal
     * succeeds.
     */
    private fun removeMatchFavorites(sportsId: String): Single<FavoritesScreenDataModel> =
        favoritesRepository.removeFavorites(sportsId, UserFavoriteType.MATCH)
            .map { dataHelper.changeMatchFavorites(sportsId, false, currentModel) }
}
