/*
 * Holds one user-created chat as a list item and flattens it into a Parcel so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: id, name, color, an optional last message behind a 0/1 flag, then type, creator and
 * description. Changing one side without the other misreads every later field.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import kotlinx.parcelize.parcelableCreator

data class CustomChatModel(
    val chatId: String,
    val chatName: String,
    val chatColor: ChatColor,
    val lastMessage: ChatMessageModel?,
    val chatType: ChatType,
    val creator: ProfileModel,
    val description: String
) : DisplayableItem(), Parcelable {

    /**
     * The list key joins id and name with no separator, so "12"+"ab" and "1"+"2ab" both give
     * "12ab".
     */
    override fun getItemId(): String = chatId + chatName

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatId)
        out.writeString(chatName)
        // The color is stored by enum constant name, so renaming a constant makes valueOf throw
        // when an older parcel is read.
        out.writeString(chatColor.name)
        // The 0/1 marker tells the reader whether the message's bytes follow. Without it, a null
        // message would leave the reader misaligned.
        if (lastMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastMessage.writeToParcel(out, flags)
        }
        chatType.writeToParcel(out, flags)
        creator.writeToParcel(out, flags)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomChatModel> =
            object : Parcelable.Creator<CustomChatModel> {
                override fun createFromParcel(parcel: Parcel): CustomChatModel {
                    // The reads mirror writeToParcel exactly. The !! assertions hold because only
                    // non-null strings are written.
                    return CustomChatModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ChatColor.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcelableCreator<ChatMessageModel>().createFromParcel(
                            parcel
                        ),
                        ChatType.CREATOR.createFromParcel(parcel),
                        ProfileModel.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CustomChatModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
