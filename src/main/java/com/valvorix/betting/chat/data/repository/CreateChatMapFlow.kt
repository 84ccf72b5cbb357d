/*
 * Flow adapter that maps an untyped upstream flow of create-channel responses to CustomChatModel.
 * Nothing runs until collect subscribes the upstream through a CreateChatMapCollector that wraps
 * the caller's collector.
 */
package com.valvorix.betting.chat.data.repository

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateChatMapFlow constructor(
    private val flow: Flow<Any?>,
    private val repository: CreateChatRepositoryImpl,
    private val chatColor: ChatColor
) : Flow<CustomChatModel> {
    override suspend fun collect(collector: FlowCollector<CustomChatModel>) {
        flow.collect(CreateChatMapCollector(collector, repository, chatColor))
    }
}
