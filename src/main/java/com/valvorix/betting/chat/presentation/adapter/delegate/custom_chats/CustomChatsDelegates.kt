/*
 * Builds a list-adapter delegate that renders a custom chat row with the chat's images, its name
 * and a preview of its last message. The delegate's one-time setup captures the "you" label, a
 * click handler and four lazily resolved theme colours. Each bind passes the colours to
 * ChatDelegatesFunctions.bindChatImages, then hands the preview TextView to createLastMessageText.
 * createLastMessageText keeps no state of its own.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate.custom_chats

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.presentation.adapter.delegate.ChatDelegatesFunctions
import com.valvorix.betting.databinding.ItemCustomChatBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getColorIdFromAttr

object CustomChatsDelegates {

    fun customChatDelegate(openChatListener: (CustomChatModel) -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<CustomChatModel, DisplayableItem, ItemCustomChatBinding>(
            { layoutInflater, root -> ItemCustomChatBinding.inflate(layoutInflater, root, false) },
        ) {

            // Resolved once per view holder in the setup block, then reused on every rebind.
            val youText = getString(R.string.you)

            binding.root.setOnClickListener {
                // item is read when the click happens, so the listener gets whichever model is
                // bound at that moment.
                openChatListener(item)
            }

            // Each colour is read from the theme on its first use during a bind and then cached
            // for this holder, and LazyThreadSafetyMode.NONE skips locking.
            val greenColor by lazy(LazyThreadSafetyMode.NONE) { context.getColorIdFromAttr(R.attr.clSuccess) }
            val blueColor by lazy(LazyThreadSafetyMode.NONE) { context.getColorIdFromAttr(R.attr.clPrimary) }
            val orangeColor by lazy(LazyThreadSafetyMode.NONE) { context.getColorIdFromAttr(R.attr.clWarning) }
            val redColor by lazy(LazyThreadSafetyMode.NONE) { context.getColorIdFromAttr(R.attr.clError) }

            bind {
                ChatDelegatesFunctions.bindChatImages(
                    blueColor = blueColor,
                    greenColor = greenColor,
                    orangeColor = orangeColor,
                    redColor = redColor,
                    imgChatMainImage = binding.imgChatMainImage,
                    imgSelfChatIcon = binding.imgSelfChatIcon,
                    chatType = item.chatType,
                    chatColor = item.chatColor
                )

                binding.txtChatName.text = item.chatName
                val lastMessage = item.lastMessage

                createLastMessageText(
                    model = lastMessage,
                    youText = youText,
                    context = context,
                    txtLastMessage = binding.txtLastMessage
                )
            }
        }

    fun createLastMessageText(
        model: ChatMessageModel?,
        youText: String,
        context: Context,
        txtLastMessage: TextView
    ) {
        // A null message clears the text, so a recycled row shows no leftover preview.
        if (model == null) txtLastMessage.text = ""
        else {
            val nickName = model.user.name
            // Other users' names longer than 15 characters are cut, so a 20-character name becomes
            // its first 15 characters plus "...", 18 in all.
            val userText = if (model.selfMessage) youText else {
                if (nickName.length <= 15) nickName
                else "${nickName.take(15)}..."
            }

            val lastMessageText = context.getString(
                R.string.last_message_in_chats,
                userText,
                model.text
            )

            // Colour only the message part, after the user name and its separator
            val spannableLastMessage = SpannableStringBuilder(lastMessageText)
            // The start offset holds only if the formatted string begins with userText followed by
            // two characters; for a userText of "You" the span starts at index 5.
            setColorSpan(
                spannableLastMessage,
                color = context.getColorFromRes(R.color.clTextMain),
                start = userText.length + 2,
                end = lastMessageText.length
            )

            // Setting the builder itself keeps the colour span on the displayed text.
            txtLastMessage.text = spannableLastMessage
        }
    }
}
