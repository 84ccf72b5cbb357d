/*
 * Declares accessors for an IO dispatcher and a default dispatcher, which callers receive through
 * this interface.
 */
package com.valvorix.betting.coroutines.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersProvider {
    fun io(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
}
