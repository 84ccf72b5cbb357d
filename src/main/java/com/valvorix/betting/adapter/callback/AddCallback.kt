/*
 * Abstract listener with one parameterless hook, onAdd, for implementers to override.
 */
package com.valvorix.betting.adapter.callback

abstract class AddCallback {
    abstract fun onAdd()
}
