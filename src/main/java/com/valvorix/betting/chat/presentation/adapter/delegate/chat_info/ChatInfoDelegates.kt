/*
 * Builds four RecyclerView adapter delegates that share one List<DisplayableItem>, each claiming
 * the items of its own model type and inflating its own view binding. The description and creator
 * rows fill their views inside bind, which runs again each time a view holder is reused for
 * another item. The complaint and delete rows only attach a click handler, which passes the bound
 * item's chatId to the caller's callback. The creator row passes the whole ProfileModel on click.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate.chat_info

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoComplaintItem
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoDeleteItem
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoDescriptionModel
import com.valvorix.betting.databinding.ItemChatInfoComplainBinding
import com.valvorix.betting.databinding.ItemChatInfoCreatorBinding
import com.valvorix.betting.databinding.ItemChatInfoDeleteBinding
import com.valvorix.betting.databinding.ItemChatInfoDescriptionBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible

object ChatInfoDelegates {

    /**
     * Claims only ChatInfoDescriptionModel items, so which delegate renders a row is decided by
     * the item's runtime type.
     */
    fun chatInfoDescriptionDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ChatInfoDescriptionModel, DisplayableItem, ItemChatInfoDescriptionBinding>(
            viewBinding = { layoutInflater, root ->
                ItemChatInfoDescriptionBinding.inflate(layoutInflater, root, false)
            },
            block = {
                bind {
                    binding.txtDescription.text = item.description
                }
            }
        )

    fun chatInfoComplaintDelegate(
        complaintListener: (String) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ChatInfoComplaintItem, DisplayableItem, ItemChatInfoComplainBinding>(
            viewBinding = { layoutInflater, root ->
                ItemChatInfoComplainBinding.inflate(layoutInflater, root, false)
            },
            block = {
                binding.root.setOnClickListener {
                    // The listener is set once per view holder, but item is read at click time, so
                    // a recycled row reports the chatId of the item currently bound to it.
                    complaintListener.invoke(item.chatId)
                }
            }
        )

    /**
     * The avatar radius and bar height are computed once per view holder from the context's
     * density, then reused across every bind.
     */
    fun chatInfoCreatorDelegate(
        openProfileListener: (ProfileModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ProfileModel, DisplayableItem, ItemChatInfoCreatorBinding>(
            viewBinding = { layoutInflater, root ->
                ItemChatInfoCreatorBinding.inflate(layoutInflater, root, false)
            },
            block = {
                val avatarRadius = context.dip(8).toFloat()
                val formColonHeight = context.dip(8)
                binding.root.setOnClickListener { openProfileListener.invoke(item) }
                bind {
                    with(binding) {
                        imgAvatar.loadRoundedSquareLogo(
                            item.avatar,
                            R.drawable.ic_placeholder_user_contest,
                            avatarRadius
                        )
                        txtName.text = item.name
                        // Each value is formatted through a string resource, and the formatted
                        // string is then passed through replaceCommaToDot.
                        txtWinRate.text = context.getString(R.string.win_rate_with_value, item.winRate)
                            .replaceCommaToDot()
                        txtRoi.text = context.getString(R.string.roi_with_value, item.roi)
                            .replaceCommaToDot()
                        // A null list and an empty list are treated the same way: both hide the
                        // results view and its divider.
                        val hasBetStates = !item.betsStateList.isNullOrEmpty()
                        vBetResults.visible(hasBetStates)
                        vDivider2.visible(hasBetStates)
                        if (hasBetStates) {
                            // The dimensions are applied before the items on each bind, using the
                            // same 8 dp height every time.
                            vBetResults.setDimensions(itemHeight = formColonHeight)
                            vBetResults.setItems(item.betsStateList)
                        }
                    }
                }
            }
        )

    fun chatInfoDeleteDelegate(
        deleteListener: (String) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ChatInfoDeleteItem, DisplayableItem, ItemChatInfoDeleteBinding>(
            viewBinding = { layoutInflater, root ->
                ItemChatInfoDeleteBinding.inflate(layoutInflater, root, false)
            },
            block = {
                binding.root.setOnClickListener {
                    // Mirrors the complaint row: the delete callback receives the chatId of the
                    // item bound when the click happens.
                    deleteListener.invoke(item.chatId)
                }
            }
        )
}
