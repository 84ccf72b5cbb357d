/*
 * Base for match-center group items whose list identity comes from their ids and hidden flag.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

abstract class MatchCenterParentModel : DisplayableItem() {

    abstract val parentId: String

    abstract val parentSportsId: String

    abstract val hide: Boolean

    /**
     * Toggling hide changes the id, e.g. "ab", "cd" and false give "abcdfalse".
     */
    override fun getItemId(): String =
        "$parentId$parentSportsId$hide"
}
