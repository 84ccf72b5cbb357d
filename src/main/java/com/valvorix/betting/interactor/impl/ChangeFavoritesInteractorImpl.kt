/*
 * Forwards every favorites change to FavoritesRepository. Single and list adds and removes pass
 * straight through. subscribeStatusChange routes to the single add or remove based on its flag. No
 * result is transformed, so the values and errors are exactly those of the repository Singles.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.repository.FavoritesRepository
import io.reactivex.Single

class ChangeFavoritesInteractorImpl(
    private val repository: FavoritesRepository
) : ChangeFavoritesInteractor {

    override fun addFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel> {
        return repository.addFavorites(id, type)
    }

    override fun removeFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel> {
        return repository.removeFavorites(id, type)
    }

    override fun subscribeStatusChange(
        id: String,
        type: UserFavoriteType,
        isSubscribing: Boolean
    ): Single<FavoritesModel> {
        // true calls addFavorites and false calls removeFavorites. For example,
        // subscribeStatusChange("42", type, false) ends in repository.removeFavorites("42", type).
        return if (isSubscribing) {
            addFavorites(id, type)
        } else {
            removeFavorites(id, type)
        }
    }

    override fun addFavoritesList(
        ids: List<String>,
        type: UserFavoriteType
    ): Single<List<FavoritesModel>> {
        return repository.addFavoritesList(ids, type)
    }

    override fun removeFavoritesList(
        ids: List<String>,
        type: UserFavoriteType
    ): Single<List<FavoritesModel>> {
        return repository.removeFavoritesList(ids, type)
    }
}
