/*
 * Selects the content delegate for any item that is a GameContentModel, ignoring payloads and
 * position.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.GameContentModel

class ContentMatcher : Function3<Any, List<Any>, Int, Boolean> {

    override fun invoke(item: Any, payloads: List<Any>, position: Int) = item is GameContentModel
}
