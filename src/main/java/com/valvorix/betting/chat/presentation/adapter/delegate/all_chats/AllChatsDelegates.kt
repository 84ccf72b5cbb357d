/*
 * Builds two view-binding adapter delegates for the all-chats list, one for chat rows and one for
 * section headers. Each handles items of its own model type, and its setup block runs once per
 * created holder.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate.all_chats

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.ChatHeaderModel
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatsHeader
import com.valvorix.betting.databinding.ItemChatHeaderBinding
import com.valvorix.betting.databinding.ItemCommonChatBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

internal object AllChatsDelegates {

    fun commonChatDelegate(
        openChatListener: (CommonChatModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<CommonChatModel, DisplayableItem, ItemCommonChatBinding>(
        viewBinding = { layoutInflater, root -> ItemCommonChatBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once per holder; item is read at click time, so a recycled row opens the chat it
        // currently shows. Only the name view reacts to taps.
        binding.txtChatName.setOnClickListener {
            openChatListener.invoke(item)
        }
    }

    fun chatsHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<ChatHeaderModel, DisplayableItem, ItemChatHeaderBinding>(
        viewBinding = { layoutInflater, root -> ItemChatHeaderBinding.inflate(layoutInflater, root, false) }
    ) {
        // Looked up once per holder rather than on every bind.
        val strTitleUsers = getString(R.string.chat_title_users)
        val strTitleMatches = getString(R.string.chats_title_matches)

        bind {
            // Any value other than MATCHES falls back to the users title.
            binding.txtTitle.text = if (item.chatsHeader == ChatsHeader.MATCHES) strTitleMatches else strTitleUsers
        }
    }
}
