/*
 * Contract for watching connectivity: start with a callback, stop, or query the current state.
 */
package com.valvorix.betting.reciever

interface ConnectionStateMonitor {
    fun enable(onAvailable: () -> Unit)
    fun disable()
    fun isNetworkAvailable():Boolean
}
