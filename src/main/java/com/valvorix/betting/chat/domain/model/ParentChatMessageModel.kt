/*
 * Holds a message's id, author, text, time and banned flag and writes them to a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same order, or the fields will be
 * misread. id and time are private, so outside this class only the parcel code uses them.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.model.ProfileModel

class ParentChatMessageModel(
    private val id: String,
    val user: ProfileModel,
    val text: String,
    private val time: Int,
    val isBanned: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        user.writeToParcel(out, flags)
        out.writeString(text)
        out.writeInt(time)
        // Parcel has no plain boolean write here, so the flag is stored as 1 or 0. On read, any
        // nonzero value becomes true.
        out.writeInt(if (isBanned) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentChatMessageModel> =
            object : Parcelable.Creator<ParentChatMessageModel> {
                override fun createFromParcel(parcel: Parcel): ParentChatMessageModel {
                    // The reads follow the write order: id, user, text, time, flag.
                    return ParentChatMessageModel(
                        parcel.readString()!!,
                        ProfileModel.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ParentChatMessageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
