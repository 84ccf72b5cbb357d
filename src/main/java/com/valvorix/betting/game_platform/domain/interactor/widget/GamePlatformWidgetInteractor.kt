/*
 * Contract for loading the game widget's display items asynchronously and reading the last loaded
 * list synchronously.
 */
package com.valvorix.betting.game_platform.domain.interactor.widget

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Single

interface GamePlatformWidgetInteractor {
    fun loadWidgetGames(): Single<List<DisplayableItem>>
    fun getWidgetGames(): List<DisplayableItem>
}
