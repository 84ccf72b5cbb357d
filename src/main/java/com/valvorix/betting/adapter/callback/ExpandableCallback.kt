package com.valvorix.betting.adapter.callback

/**
 * Single hook that hands its implementer a Boolean expandable state.
 */
interface ExpandableCallback {
    fun onExpandable(expandable: Boolean)
}
