/*
 * Builds and caches the game widget's list from game ids kept in preferences. loadWidgetGames
 * fetches the games, handleGames adds two header items and stores the result, and getWidgetGames
 * returns that stored list, which stays empty until a load with games succeeds.
 */
package com.valvorix.betting.game_platform.domain.interactor.widget

import com.valvorix.betting.game_platform.domain.model.GameWidgetHeaderModel
import com.valvorix.betting.game_platform.domain.model.GameWidgetHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.domain.repository.GamePlatformRepository
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class GamePlatformWidgetInteractorImpl(
    private val gamePlatformRepository: GamePlatformRepository,
    private val preferenceUtils: PreferenceUtils,
) : GamePlatformWidgetInteractor {

    private var contestGames = listOf<DisplayableItem>()

    override fun loadWidgetGames(): Single<List<DisplayableItem>> {
        // The cache check runs when the Single is created, not when it is subscribed, so a
        // non-empty list skips both preferences and the repository.
        if (contestGames.isNotEmpty()) return Single.just(contestGames)
        return Single
            .fromCallable { preferenceUtils.getGamesIds() }
            .flatMap { gamesIds ->
                if (gamesIds.isEmpty()) return@flatMap Single.just(emptyList())
                // The emitted value is the rebuilt cache, not the raw games. If the repository
                // returns no games, handleGames leaves contestGames unchanged.
                gamePlatformRepository
                    .loadWidgetGames(gamesIds.toList())
                    .doOnSuccess { handleGames(it) }
                    .map { contestGames }
            }
    }

    private fun handleGames(list: List<GameWidgetModel>) {
        if (list.isEmpty()) return
        val items = mutableListOf<DisplayableItem>()
        // Example: three games give five items: a title with the first game's disclaimer, a header
        // with the last game's logo, then the three games.
        items.add(GameWidgetHeaderTitleModel(disclaimer = list.first().disclaimer))
        items.add(GameWidgetHeaderModel(logoUrl = list.last().logoUrl))
        items.addAll(list)
        contestGames = items
    }

    override fun getWidgetGames(): List<DisplayableItem> = contestGames
}
