/*
 * A two-value follow mode that can travel in a Parcel: it writes its constant name as a string and
 * restores it with valueOf.
 */
package com.valvorix.betting.followers

import android.os.Parcel
import android.os.Parcelable

enum class FollowModeEnum : Parcelable {
    FOLLOWED,
    FOLLOWERS;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowModeEnum> =
            object : Parcelable.Creator<FollowModeEnum> {
                override fun createFromParcel(parcel: Parcel): FollowModeEnum {
                    // Throws if the string is null or is not a constant name, so reading must
                    // match what writeToParcel wrote.
                    return FollowModeEnum.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<FollowModeEnum?>(size)
            }
    }
}
