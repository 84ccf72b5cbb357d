package com.valvorix.betting.match.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The line (market) an odd belongs to: its type code and its display name. NewOddsModel writes it
 * inline in its own parcel, so the fields are written and read here by hand.
 */
data class NewLineModel(
    val type: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewLineModel> = object : Parcelable.Creator<NewLineModel> {
            override fun createFromParcel(parcel: Parcel): NewLineModel =
                NewLineModel(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<NewLineModel?> = arrayOfNulls(size)
        }
    }
}
