/*
 * Supplies the standard kotlinx Dispatchers.IO and Dispatchers.Default, so each call returns the
 * same shared library dispatcher.
 */
package com.valvorix.betting.coroutines.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchersProviderImpl : DispatchersProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun default(): CoroutineDispatcher = Dispatchers.Default
}
