/*
 * Matches any LineGameInputModel, whatever the list or position. A null item never matches.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.LineGameInputModel

class GameLineInputPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is LineGameInputModel
    }
}
