package com.valvorix.betting.utils

import java.util.TimerTask

/**
 * A TimerTask that remembers whether it has run, since a task may be scheduled only once.
 * Subclasses call super.run() from run().
 */
open class CustomTask : TimerTask() {

    @Volatile
    private var runStarted = false

    override fun run() {
        runStarted = true
    }

    fun hasRunStarted(): Boolean = runStarted
}
