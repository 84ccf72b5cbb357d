/*
 * Shows the list of match chats in a RecyclerView. It uses two delegates for match rows plus the
 * shared empty, error, loader and load-more rows, and the diff callback computes updates between
 * the lists given to setData.
 */
package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.presentation.adapter.delegate.common.CommonChatsDelegates
import com.valvorix.betting.chat.presentation.adapter.delegate.matches_chats.MatchesChatsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The same open-chat listener goes to both match delegates, so opening a chat works the same
 * whichever match row is shown.
 */
class MatchesChatsAdapter(
    openChatListener: (item: MatchChatModel) -> Unit,
    retryLoadListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createManager(openChatListener, retryLoadListener)
) {

    /**
     * Submits the list to the async differ, which diffs it off the main thread before updating
     * rows. The list should not be mutated after it is passed in.
     */
    fun setData(data: List<DisplayableItem>) {
        setItems(data)
    }

    companion object {
        /**
         * The order of the delegates sets their priority: the first delegate whose isForViewType
         * accepts an item wins. The fallback is added last, so it is only reached when no other
         * delegate matches.
         */
        private fun createManager(
            openChatListener: (item: MatchChatModel) -> Unit,
            retryLoadListener: () -> Unit
        ): AdapterDelegatesManager<List<DisplayableItem>> =
            AdapterDelegatesManager(
                MatchesChatsDelegates.liveOrEndedMatchChatDelegate(openChatListener),
                MatchesChatsDelegates.notStartedMatchChatDelegate(openChatListener),
                CommonChatsDelegates.emptyChatsDelegate(),
                CommonChatsDelegates.errorDelegate(retryLoadListener),
                CommonChatsDelegates.loaderDelegate(),
                CommonDelegates.loadMoreDelegate()
            )
                .addDelegate(FallbackDelegate())
    }

}
