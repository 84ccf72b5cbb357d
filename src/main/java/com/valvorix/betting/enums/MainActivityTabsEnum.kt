/*
 * Lists the main screen's five tabs and makes them Parcelable so a tab can be put in a Bundle or
 * Intent, stored by entry name and restored with valueOf.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable

enum class MainActivityTabsEnum : Parcelable {
    FORECAST,
    MATCH_CENTER,
    RATING,
    CHAT,
    PROFILE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the name, not the ordinal, so reordering entries keeps old parcels readable.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainActivityTabsEnum> =
            object : Parcelable.Creator<MainActivityTabsEnum> {
                override fun createFromParcel(parcel: Parcel): MainActivityTabsEnum {
                    // A null string throws NullPointerException and a name matching no entry
                    // throws IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<MainActivityTabsEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
