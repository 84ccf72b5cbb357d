/*
 * Defines the shared shape of forecast list items: the author, an optional parent id, position
 * flags within parent and child groups, edit and own-forecast flags, and creation time. Subclasses
 * add the forecast's input.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

sealed class GameForecast : DisplayableItem() {
    abstract val id: String
    abstract val user: ProfileModel
    abstract val parentId: String?
    abstract val firstChildForecast: Boolean
    abstract val lastChildForecast: Boolean
    abstract val firstParentForecast: Boolean
    abstract val lastForecastWithoutLoadMore: Boolean
    abstract val editEnable: Boolean
    abstract val creatingTime: Long
    abstract val selfForecast: Boolean

    /**
     * The item id is the forecast id, so list diffing treats forecasts with equal ids as the same
     * item.
     */
    override fun getItemId(): String = id
}
