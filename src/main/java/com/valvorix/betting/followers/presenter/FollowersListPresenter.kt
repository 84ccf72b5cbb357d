/*
 * Defines the presenter actions for a follow list screen: paged loading per mode, query changes
 * and retries, resetting paging state, and publishing favorite changes.
 */
package com.valvorix.betting.followers.presenter

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.followers.FollowModeEnum
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface FollowersListPresenter : AbstractPresenter {
    fun loadData(userId: String, mode: FollowModeEnum)
    fun onSearchQueryChanged(query: String, mode: FollowModeEnum)
    fun retrySearchLoad()
    fun resetData()
    fun publishFavoritesChanges(model: FavoritesModel, type: UserFavoriteType, isFavorite: Boolean)
}
