package com.valvorix.betting.listeners

/**
 * Interface for callback for get current fragment
 */
interface OnUpdateListener {

    /** Method for update toolbar in current fragment */
    fun onUpdateToolbar()

}
