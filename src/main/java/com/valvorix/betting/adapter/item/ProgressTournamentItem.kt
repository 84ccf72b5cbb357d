/*
 * Expandable list entry that holds ProgressMatchItem children and reports the adapter's
 * progress-tournament type, so one entry can expand to show its match rows.
 */
package com.valvorix.betting.adapter.item

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvorix.betting.adapter.MatchListAdapter

class ProgressTournamentItem : AbstractExpandableItem<ProgressMatchItem>(), MultiItemEntity {


    /**
     * The fixed level 1 puts every instance at the same nesting depth in the expandable list.
     */
    override fun getLevel(): Int {
        return 1
    }

    override fun getItemType(): Int {
        return MatchListAdapter.TYPE_PROGRESS_TOURNAMENT
    }
}
