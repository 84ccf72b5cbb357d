/*
 * Builds the RecyclerView adapter delegates for the chat list's non-chat rows: a create-chat card,
 * empty states, error states with retry and a loader, each keyed to a model type and rendered
 * through view binding. Click callbacks passed to each factory are attached once, when a view
 * holder is created, while per-item layout work happens in bind. Several rows adjust one margin
 * from a flag on the item through getTopMargin, so a recycled holder gets the value reset to 0
 * when the flag is off.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate.common

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.CreateChatItem
import com.valvorix.betting.chat.domain.model.ErrorChatsModel
import com.valvorix.betting.chat.domain.model.LoaderChatsModel
import com.valvorix.betting.chat.domain.model.NewEmptyChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.databinding.ItemChatsLoaderBinding
import com.valvorix.betting.databinding.ItemCreateChatBinding
import com.valvorix.betting.databinding.ItemEmptyChatBinding
import com.valvorix.betting.databinding.ItemErrorChatsBinding
import com.valvorix.betting.databinding.LayoutInfoWithActionBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.visible
import android.graphics.Rect
import android.view.ViewGroup

object CommonChatsDelegates {

    fun createChatDelegate(
        createChatListener: () -> Unit,
        openDisclaimerListener: () -> Unit
    ) = adapterDelegateViewBinding<CreateChatItem, DisplayableItem, ItemCreateChatBinding>(
        { layoutInflater, root -> ItemCreateChatBinding.inflate(layoutInflater, root, false) }
    ) {
        // Resolved on the first disclaimer tap and reused for later taps on the same holder.
        val disclaimerText by lazy { getString(R.string.create_chat_disclaimer) }
        // The popup is opened before the listener is called, so the listener runs with the popup
        // already showing.
        binding.cvDisclaimer.setOnClickListener {
            binding.cvDisclaimer.createDropDownPopupWindow(disclaimerText)
            openDisclaimerListener.invoke()
        }
        binding.btnCreateChat.setOnClickListener {
            createChatListener.invoke()
        }
    }

    /**
     * Has no bind block, so nothing changes per item; the row is the static item_empty_chats
     * layout.
     */
    fun emptyChatsDelegate() =
        adapterDelegate<EmptyItem, DisplayableItem>(R.layout.item_empty_chats) {
        }

    fun emptyChatDelegate() =
        adapterDelegateViewBinding<NewEmptyChatModel, DisplayableItem, ItemEmptyChatBinding>(
            { layoutInflater, root -> ItemEmptyChatBinding.inflate(layoutInflater, root, false) }
        ) {
            // Computed lazily once per holder from itemView's context, then reused on every bind.
            val topMarginForMatch by lazy { itemView.context.dip(82) }
            bind {
                // Chat type MATCH gets the extra margin and any other type gets 0, which clears a
                // margin left by a previous MATCH item on a recycled holder.
                binding.root.setMargins(0, 0, getTopMargin(item.chatType == ChatType.MATCH, topMarginForMatch), 0)
            }
        }

    fun emptyMatchChatIntegrationDelegate() =
        adapterDelegateViewBinding<NewEmptyChatModel, DisplayableItem, LayoutInfoWithActionBinding>(
            { layoutInflater, root -> LayoutInfoWithActionBinding.inflate(layoutInflater, root, false) }
        ) {
            // Unlike the non-integration variant, this margin is applied on every bind without
            // checking the chat type.
            val topMarginForMatch by lazy { itemView.context.dip(16) }
            bind {
                binding.txtInfo.setMargins(0, 0, topMarginForMatch, 0)
                binding.txtInfo.setText(R.string.chat_empty_title)
                binding.txtDescription.setText(R.string.chat_empty_subtitle)
                // The retry button from the shared layout is hidden because this row is an empty
                // state, not an error.
                binding.fabRetry.visible(false)
            }
        }

    fun errorDelegate(
        retryLoadListener: () -> Unit
    ) = adapterDelegateViewBinding<ErrorChatsModel, DisplayableItem, ItemErrorChatsBinding>(
        { layoutInflater, root -> ItemErrorChatsBinding.inflate(layoutInflater, root, false) }
    ) {
        // Registered once per holder; it calls the listener passed to the factory whatever item is
        // bound.
        binding.fabEmptyRetry.setOnClickListener { retryLoadListener.invoke() }
        // Snapshot of the margins from the freshly inflated layout, taken before any bind can zero
        // them; it is null when the params are not MarginLayoutParams, and then the restore branch
        // is skipped.
        val defaultRetryMargins = (binding.fabEmptyRetry.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        val topMarginForMatch by lazy { itemView.context.dip(82) }
        bind {
            binding.root.setMargins(0, 0, getTopMargin(item.needTopMargin, topMarginForMatch), 0)
            // The button's margins are zeroed when needTopMargin is true and restored to the layout
            // values on other binds.
            if (item.needTopMargin) {
                binding.fabEmptyRetry.setMargins(0, 0, 0, 0)
            } else if (defaultRetryMargins != null) {
                (binding.fabEmptyRetry.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.setMargins(
                        defaultRetryMargins.left,
                        defaultRetryMargins.top,
                        defaultRetryMargins.right,
                        defaultRetryMargins.bottom
                    )
                    // Reassigning the params makes the view request a new layout, so the restored
                    // margins take effect.
                    binding.fabEmptyRetry.layoutParams = params
                }
            }
        }
    }

    fun errorDelegateIntegration(
        retryLoadListener: () -> Unit
    ) = adapterDelegateViewBinding<ErrorChatsModel, DisplayableItem, LayoutInfoWithActionBinding>(
        { layoutInflater, root -> LayoutInfoWithActionBinding.inflate(layoutInflater, root, false) }
    ) {
        // The same retry listener serves every item bound to this holder.
        binding.fabRetry.setOnClickListener { retryLoadListener.invoke() }
        val topMarginForMatch by lazy { itemView.context.dip(16) }
        bind {
            // Only this margin is touched per bind; unlike emptyMatchChatIntegrationDelegate, no
            // text is set here.
            binding.txtInfo.setMargins(0, 0, topMarginForMatch, 0)
        }
    }

    fun loaderDelegate() =
        adapterDelegateViewBinding<LoaderChatsModel, DisplayableItem, ItemChatsLoaderBinding>(
            { layoutInflater, root -> ItemChatsLoaderBinding.inflate(layoutInflater, root, false) }
        ) {
            // Uses the same 82 value as the error and empty rows, applied only when the loader
            // item's needTopMargin is true.
            val topMarginForMatch by lazy { itemView.context.dip(82) }
            bind {
                binding.root.setMargins(0, 0, getTopMargin(item.needTopMargin, topMarginForMatch), 0)
            }
        }

    /**
     * With withMargin true and margin m it returns m, and with false it returns 0, so callers
     * always pass an explicit value that overwrites whatever margin a recycled view had.
     */
    private fun getTopMargin(withMargin: Boolean, margin: Int): Int =
        if (withMargin) margin else 0
}
