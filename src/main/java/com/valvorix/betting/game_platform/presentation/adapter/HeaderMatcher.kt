/*
 * Picks the header delegate for items that are GameHeaderTitleModel; payloads and position never
 * affect the match.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.GameHeaderTitleModel

class HeaderMatcher : Function3<Any, List<Any>, Int, Boolean> {

    override fun invoke(item: Any, payloads: List<Any>, position: Int) = item is GameHeaderTitleModel
}
