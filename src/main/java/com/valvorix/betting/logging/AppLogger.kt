package com.valvorix.betting.logging

import timber.log.Timber

/**
 * Sends debug and error messages to Timber, with a default message for throwables.
 */
object AppLogger {
    fun log(message: String) {
        Timber.d(message)
    }

    fun error(error: Throwable, message: String = "APP ERROR") {
        Timber.e(error, message)
    }

    fun error(message: String) {
        Timber.e(message)
    }
}
