/*
 * Single callback that tells an implementer to apply a new padding value.
 */
package com.valvorix.betting.listeners

interface OnMatchScrollListener {
    fun changePadding(padding: Int)
}
