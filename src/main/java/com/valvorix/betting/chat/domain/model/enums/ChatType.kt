/*
 * Kinds of chat, made Parcelable by hand so that a type can be put in a Bundle and is written as
 * its constant name.
 */
package com.valvorix.betting.chat.domain.model.enums

import android.os.Parcel
import android.os.Parcelable

enum class ChatType : Parcelable {
    MAIN,
    CUSTOM,
    MATCH,
    SELF_CUSTOM,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ChatType> {
        override fun createFromParcel(parcel: Parcel): ChatType {
            // Reads back the name written by writeToParcel. A null string fails on the !!
            // operator, and an unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatType?> {
            return arrayOfNulls(size)
        }
    }
}
