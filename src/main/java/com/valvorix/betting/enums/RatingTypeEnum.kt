/*
 * Two-value enum that Android can write to and restore from a Parcel using the constant's ordinal.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable

enum class RatingTypeEnum : Parcelable {
    WEEK,
    MONTH;

    /**
     * Stores only the ordinal, so reordering or inserting constants changes what previously
     * parcelled values read back as.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingTypeEnum> {
            override fun createFromParcel(source: Parcel): RatingTypeEnum {
                // Indexes values() with the stored int, so 0 gives WEEK and 1 gives MONTH, while
                // any other value such as 2 throws ArrayIndexOutOfBoundsException.
                return RatingTypeEnum.values()[source.readInt()]
            }

            override fun newArray(size: Int): Array<RatingTypeEnum?> {
                return arrayOfNulls(size)
            }
        }
    }

}
