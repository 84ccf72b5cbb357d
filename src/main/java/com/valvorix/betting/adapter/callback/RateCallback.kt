/*
 * Abstract listener with three parameterless hooks, one each for the like, dislike and cancel
 * clicks.
 */
package com.valvorix.betting.adapter.callback

abstract class RateCallback {
    abstract fun onLikeClick()
    abstract fun onDislikeClick()
    abstract fun onCancelClick()
}
