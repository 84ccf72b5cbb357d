/*
 * Matches a list item to the score-game row purely by its type, ignoring the item list and
 * position.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel

internal object ScoreGameInputIsForViewType: (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ScoreGameInputModel
    }
}
