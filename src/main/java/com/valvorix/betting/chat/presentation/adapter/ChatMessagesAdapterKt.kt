/*
 * Helpers that pick the empty-state and error delegates for ChatMessagesAdapter from the
 * integration flag. JvmName fixes the JVM class that holds them, overriding the default name taken
 * from the file.
 */
@file:JvmName("ChatMessagesAdapterKt")

package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.common.CommonChatsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Both variants get the same retry callback, so retry behaves the same whichever row is shown.
 */
fun getErrorDelegate(
    retryLoadListener: () -> Unit,
    integration: Boolean,
): AdapterDelegate<List<DisplayableItem>> =
    if (integration) {
        CommonChatsDelegates.errorDelegateIntegration(retryLoadListener)
    } else {
        CommonChatsDelegates.errorDelegate(retryLoadListener)
    }

fun getEmptyDelegate(
    integration: Boolean,
): AdapterDelegate<List<DisplayableItem>> =
    if (integration) {
        CommonChatsDelegates.emptyMatchChatIntegrationDelegate()
    } else {
        CommonChatsDelegates.emptyChatDelegate()
    }
