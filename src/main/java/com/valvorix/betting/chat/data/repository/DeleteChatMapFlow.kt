/*
 * Wraps an untyped response flow so that collecting it sends every upstream value through a
 * DeleteChatMapCollector.
 */
package com.valvorix.betting.chat.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteChatMapFlow constructor(
    private val flow: Flow<Any?>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(DeleteChatMapCollector(collector))
    }
}
