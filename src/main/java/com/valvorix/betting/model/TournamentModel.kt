package com.valvorix.betting.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvorix.betting.adapter.MatchListAdapter

/**
 * The old match list's tournament header (adapter/MatchListAdapter): an expandable row whose
 * sub-rows are the tournament's matches. Equality is over the constructor values only, so a
 * tournament from the day list equals the same one from the full list whatever rows it holds.
 */
data class TournamentModel(
    val id: String? = null,
    val name: String? = null,
    val tagId: Int = 0,
    val priority: Int = 0,
    val country: NewCountryModel? = null,
    val logo: String? = null
) : AbstractExpandableItem<MatchModel>(), MultiItemEntity {

    /** Tournaments are the top level of the list; their matches sit below them. */
    override fun getLevel(): Int = 0

    /** MatchListAdapter.TYPE_TOURNAMENT. */
    override fun getItemType(): Int = MatchListAdapter.TYPE_TOURNAMENT
}
