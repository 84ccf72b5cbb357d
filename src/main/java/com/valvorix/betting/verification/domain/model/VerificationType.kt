/*
 * Enumerates the two verification kinds, each carrying its analytics label, and makes them
 * Parcelable by writing the constant's name and reading it back with valueOf, so a name matching
 * no constant makes createFromParcel throw.
 */
package com.valvorix.betting.verification.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class VerificationType(val analyticsValue: String) : Parcelable {
    PHONE("telephone"), EMAIL("email");

    companion object CREATOR : Parcelable.Creator<VerificationType> {
        override fun createFromParcel(parcel: Parcel): VerificationType {
           return VerificationType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VerificationType?> {
           return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
