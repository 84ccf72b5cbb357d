/*
 * Tells the adapter a row uses this delegate only when its item is a GameHasMoreChildrenModel; the
 * list and position are ignored.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.GameHasMoreChildrenModel

//matcher для определения типа вью
internal class GameHasMoreChildrenMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean =
        item is GameHasMoreChildrenModel
}
