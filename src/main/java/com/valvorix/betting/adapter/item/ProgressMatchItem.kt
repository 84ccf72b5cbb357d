/*
 * List entry whose item type is the adapter's progress-match constant, which a multi-type adapter
 * uses to pick its view type.
 */
package com.valvorix.betting.adapter.item

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvorix.betting.adapter.MatchListAdapter

class ProgressMatchItem : MultiItemEntity {
    override fun getItemType(): Int {
        return MatchListAdapter.TYPE_PROGRESS_MATCH
    }
}
