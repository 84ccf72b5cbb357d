/*
 * Adapter for a chat's message list, which mixes ads, other users' messages, the user's own
 * messages, and empty, error and loading rows. Other users' messages and the user's own messages
 * each have a plain delegate and a head delegate. The integration flag swaps the empty and error
 * rows for variants chosen by helpers in ChatMessagesAdapterKt.
 */
package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.presentation.adapter.delegate.ChatAdDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.ChatMessageDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.ChatMessageHeadDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.SelfChatMessageDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.SelfChatMessageHeadDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.common.CommonChatsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class ChatMessagesAdapter(
    onAdClickListener: (AdsModel) -> Unit,
    onAdShowListener: (AdsModel) -> Unit,
    onMessageLongTapListener: (ChatMessageModel) -> Unit,
    onProfileClickListener: (String, String?) -> Unit,
    retryLoadListener: () -> Unit,
    integration: Boolean,
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createManager(
        onAdClickListener,
        onAdShowListener,
        onMessageLongTapListener,
        onProfileClickListener,
        retryLoadListener,
        integration,
    )
) {
    /**
     * The manager is built in the companion so it can be passed to the superclass constructor.
     * Only the other-user head delegate receives the profile click callback, and all four message
     * delegates share the long-tap callback.
     */
    companion object {
        private fun createManager(
            onAdClickListener: (AdsModel) -> Unit,
            onAdShowListener: (AdsModel) -> Unit,
            onMessageLongTapListener: (ChatMessageModel) -> Unit,
            onProfileClickListener: (String, String?) -> Unit,
            retryLoadListener: () -> Unit,
            integration: Boolean,
        ) = AdapterDelegatesManager(
            ChatAdDelegate(onAdClickListener, onAdShowListener),
            ChatMessageDelegate(onMessageLongTapListener),
            ChatMessageHeadDelegate(onMessageLongTapListener, onProfileClickListener),
            SelfChatMessageDelegate(onMessageLongTapListener),
            SelfChatMessageHeadDelegate(onMessageLongTapListener),
            getEmptyDelegate(integration),
            getErrorDelegate(retryLoadListener, integration),
            CommonChatsDelegates.loaderDelegate(),
        ).apply {
            // Registered as the fallback instead of a regular delegate, so it is used only when
            // none of the delegates above accepts an item.
            setFallbackDelegate(FallbackDelegate())
        }
    }

    /**
     * Assigning items submits the list to AsyncListDiffer. Resubmitting the same list object is
     * ignored, so pass a fresh list.
     */
    fun setData(models: List<DisplayableItem>) {
        items = models
    }
}
