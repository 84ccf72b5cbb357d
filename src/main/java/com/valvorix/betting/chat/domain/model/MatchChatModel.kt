/*
 * Holds a chat tied to a match as a list item that can be written to a Parcel. writeToParcel
 * writes the id, the name and the type. It then writes a 0/1 flag, followed by the match only when
 * one is present. CREATOR reads the values back in exactly that order. matchModel defaults to
 * null, so the flag is usually 0 for chats built without a match.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchChatModel(
    val chatId: String,
    val chatName: String,
    val chatType: ChatType,
    val matchModel: MatchModel? = null
) : DisplayableItem(), Parcelable {

    /**
     * The key is id plus name with no separator, so different pairs can produce the same key.
     */
    override fun getItemId(): String = chatId + chatName

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatId)
        out.writeString(chatName)
        chatType.writeToParcel(out, flags)
        // The flag makes the reader skip the match bytes when there is no match. Keep it in sync
        // with createFromParcel.
        if (matchModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            matchModel.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchChatModel> =
            object : Parcelable.Creator<MatchChatModel> {
                // The int flag is read after the type and before the match, which mirrors the
                // write order.
                override fun createFromParcel(parcel: Parcel) = MatchChatModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ChatType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MatchModel.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<MatchChatModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
