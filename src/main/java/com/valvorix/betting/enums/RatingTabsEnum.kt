/*
 * Rating screen tabs, each carrying a position equal to its ordinal (MONTH 0, ALL 1, CELEBS 2);
 * parceling goes by entry name, so position itself is never written.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable

enum class RatingTabsEnum(val position: Int) : Parcelable {
    MONTH(0),
    ALL(1),
    CELEBS(2);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingTabsEnum> =
            object : Parcelable.Creator<RatingTabsEnum> {
                override fun createFromParcel(parcel: Parcel): RatingTabsEnum {
                    // Restores by name; a null string or unknown name throws, and position comes
                    // from the matched entry.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RatingTabsEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
