/*
 * Holds a line's type and name and passes them through a Parcel as two strings, with equality and
 * hashing based only on type.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

data class LineModel(
    val type: String? = null,
    val name: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The exact class check rejects subclasses and null, so only another LineModel can match.
        if (LineModel::class.java != other?.javaClass)
            return false

        other as LineModel

        // Only type is compared and name is ignored, so LineModel("a", "x") equals LineModel("a",
        // "y").
        if (type != other.type)
            return false
        return true
    }

    /**
     * Hashes type alone to match equals, and a null type hashes to 0.
     */
    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineModel> = object : Parcelable.Creator<LineModel> {
            override fun createFromParcel(parcel: Parcel): LineModel {
                // Reads type and then name, the same order writeToParcel writes them.
                return LineModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LineModel?> = arrayOfNulls(size)
        }
    }
}
